package com.adventnet.me.opmanager.webclient.map.filefolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.adventnet.me.opmanager.server.filefolder.FileMonitorDBUtil;
import com.adventnet.me.opmanager.server.filefolder.FileMonitorDBUtil.Threshold;
import com.adventnet.me.opmanager.server.filefolder.FileMonitorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/** The threshold and rearm rules a file/folder monitor save rests on. */
public class FileMonitorThresholdTest
{
	static Properties form(String... pairs)
	{
		Properties p = new Properties();
		for (int i = 0; i < pairs.length; i += 2)
			p.setProperty(pairs[i], pairs[i + 1]);
		return p;
	}

	@Test
	public void storesSizesInBytesWithTheOppositeRearmAndRestoresTheUnit()
	{
		List<Threshold> t = FileMonitorDBUtil.parseThresholds(form("fileSizeThresholdType", ">", "fileSizeThresholdVal", "2", "fileSizeThresholdMeasureType", "MB",
			"fileSizeRearmVal", "1536", "filesizeRearmMeasureType", "KB", "fileSizeSeverity", "Attention"), false);
		assertEquals(1, t.size());
		assertEquals(2097152.0, t.get(0).value, 0);
		assertEquals(3, t.get(0).severity);
		assertEquals("<=", t.get(0).rearmCondition);
		assertEquals(1572864.0, t.get(0).rearmValue, 0);
		assertEquals("1.5", FileMonitorUtil.restoreConversionData(t.get(0).rearmValue, "FileSize", "MB"));
		assertEquals("2", FileMonitorUtil.restoreConversionData(2880.0, "FileAge", "Days"));
	}

	@Test
	public void refusesARearmValueThatCrossesTheThreshold()
	{
		try
		{
			FileMonitorDBUtil.parseThresholds(form("fileAgeThresholdType", "<", "fileAgeThresholdVal", "2", "fileAgeThresholdMeasureType", "Hours", "fileAgeRearmVal", "90", "fileageRearmMeasureType", "Minutes"), false);
			fail("a rearm of 90 minutes crosses < 2 hours");
		}
		catch (IllegalArgumentException expected)
		{
		}
		// an equality threshold has no rearm value
		assertEquals("!=", FileMonitorDBUtil.parseThresholds(form("fileCountThresholdType", "=", "fileCountThresholdVal", "0", "fileCountRearmVal", "1"), true).get(0).rearmCondition);
	}

	@Test
	public void raisesAnAlarmOnlyForTheThresholdsTheValuesCross()
	{
		List<Threshold> t = FileMonitorDBUtil.parseThresholds(form("fileExistanceThresholdType", "1", "fileSizeThresholdVal", "4", "fileSizeThresholdMeasureType", "MB"), false);
		Map<String, String> values = new HashMap<String, String>();
		values.put("FileExist", "true");
		values.put("FileSize", "5242880");
		List<Threshold> crossed = FileMonitorDBUtil.crossed(t, values);
		assertEquals(1, crossed.size());
		assertEquals("FileSize", crossed.get(0).instance);
		values.put("FileExist", "false");
		assertEquals("FileExist", FileMonitorDBUtil.crossed(t, values).get(0).instance);
	}
}
