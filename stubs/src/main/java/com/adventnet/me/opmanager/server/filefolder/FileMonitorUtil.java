/*
 * Stand-in for the server's file/folder monitor utilities. The File.vbs / Folder.vbs scripts the
 * server runs on a Windows host are answered from the stand-in's record of each device's files and
 * folders (table DeviceFileRecord), never from the network. Also the unit conversions of thresholds
 * (sizes stored in bytes, ages in minutes) and the threshold/rearm rules.
 */
package com.adventnet.me.opmanager.server.filefolder;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.topodb.OpManagerObject;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileMonitorUtil
{
	private static FileMonitorUtil fileMonitorUtil = null;

	public static synchronized FileMonitorUtil getInstance()
	{
		if (fileMonitorUtil == null)
			fileMonitorUtil = new FileMonitorUtil();
		return fileMonitorUtil;
	}

	/** True when the device is the server host itself (no login needed there). */
	public boolean getLocalHostOrRemote(OpManagerObject opmo)
	{
		String ip = opmo.getIpAddress();
		if ("localhost".equalsIgnoreCase(opmo.getName()) || "127.0.0.1".equals(ip))
			return true;
		try
		{
			InetAddress local = InetAddress.getLocalHost();
			return local.getHostAddress().equals(ip) || local.getHostName().equalsIgnoreCase(opmo.getName());
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Runs File.vbs or Folder.vbs for path on the device: answers from the device's file records.
	 * Raw result: FileExist/FolderExist (Boolean), FilePath/FolderPath, LastModifiedDate, FileSize,
	 * FileAge (minutes) / FolderSize, FileCount; or ErrorMsg.
	 */
	public Hashtable executeVBScripting(String deviceName, OpManagerObject opmo, HRDetails creds, String path, String script, int n) throws Exception
	{
		Hashtable raw = new Hashtable();
		boolean folder = "Folder.vbs".equals(script);
		String kind = folder ? "Folder" : "File";
		if (opmo == null || opmo.getType() == null || !opmo.getType().startsWith("Win"))
		{
			raw.put("ErrorMsg", script + " runs on Windows devices only");
			return raw;
		}
		if (!getLocalHostOrRemote(opmo) && (creds == null || creds.getUserName() == null || creds.getUserName().equals("")))
		{
			raw.put("ErrorMsg", "No login credentials are stored for " + deviceName);
			return raw;
		}
		if (path == null || path.trim().equals(""))
		{
			raw.put("ErrorMsg", kind + " path is empty");
			return raw;
		}
		String p = path.trim();
		if (folder && p.length() > 3 && p.endsWith("\\"))
			p = p.substring(0, p.length() - 1);
		raw.put(kind + "Path", p);
		List<Object[]> records = ConnectionPool.query("SELECT PATH, SIZEBYTES, LASTMODIFIED FROM DeviceFileRecord WHERE LOWER(DEVICENAME)=LOWER(?) AND LOWER(PATH)=LOWER(?) AND ISFOLDER=?",
			opmo.getName(), p, String.valueOf(folder));
		if (records.isEmpty())
		{
			raw.put(kind + "Exist", Boolean.FALSE);
			raw.put("ErrorMsg", kind + " " + p + " does not exist on " + deviceName);
			return raw;
		}
		raw.put(kind + "Exist", Boolean.TRUE);
		raw.put(kind + "Path", records.get(0)[0]);
		if (!folder)
		{
			Timestamp modified = (Timestamp) records.get(0)[2];
			raw.put("FileSize", records.get(0)[1]);
			raw.put("LastModifiedDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(modified));
			raw.put("FileAge", Long.valueOf((System.currentTimeMillis() - modified.getTime()) / 60000));
			return raw;
		}
		// a folder: the size of all files under it, and the count of files directly in it
		long size = 0;
		int count = 0;
		String prefix = p.toLowerCase() + "\\";
		for (Object[] file : ConnectionPool.query("SELECT PATH, SIZEBYTES FROM DeviceFileRecord WHERE LOWER(DEVICENAME)=LOWER(?) AND ISFOLDER='false' AND LOWER(PATH) LIKE ? ESCAPE '!'",
			opmo.getName(), prefix.replace("!", "!!").replace("%", "!%").replace("_", "!_") + "%"))
		{
			size += ((Long) file[1]).longValue();
			if (((String) file[0]).indexOf('\\', prefix.length()) < 0)
				count++;
		}
		raw.put("FolderSize", Long.valueOf(size));
		raw.put("FileCount", Integer.valueOf(count));
		return raw;
	}

	/** The script's result as String values (FileExist "true"/"false", ...); ErrorMsg on failure. */
	public Map getMonitorvalues(Hashtable raw)
	{
		Map values = new HashMap();
		if (raw == null)
		{
			values.put("ErrorMsg", "No result from the device");
			return values;
		}
		for (Iterator i = raw.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			values.put(e.getKey(), String.valueOf(e.getValue()));
		}
		return values;
	}

	/** Factor from unit to the stored base unit: bytes for sizes, minutes for ages; 1 otherwise. */
	static double factor(String kind, String unit)
	{
		if (unit == null)
			return 1;
		if ("FileAge".equals(kind))
			return unit.equals("Hours") ? 60 : unit.equals("Days") ? 1440 : 1;
		if ("FileSize".equals(kind) || "FolderSize".equals(kind))
			return unit.equals("KB") ? 1024 : unit.equals("MB") ? 1024 * 1024 : unit.equals("GB") ? 1024.0 * 1024 * 1024 : 1;
		return 1;
	}

	/** value in unit converted to the stored base unit. */
	public static double convertToBase(double value, String kind, String unit)
	{
		return value * factor(kind, unit);
	}

	/** The stored base value converted back into unit, without trailing zeros ("10", "1.5"). */
	public static Object restoreConversionData(Double stored, String kind, String unit)
	{
		if (stored == null)
			return "";
		BigDecimal value = new BigDecimal(stored.doubleValue() / factor(kind, unit)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
	}

	/** True when value crosses the threshold under condition (">", ">=", "=", "<=", "<", "!="). */
	public static boolean isCrossed(double value, String condition, double threshold)
	{
		if (">".equals(condition))
			return value > threshold;
		if (">=".equals(condition))
			return value >= threshold;
		if ("<=".equals(condition))
			return value <= threshold;
		if ("<".equals(condition))
			return value < threshold;
		if ("!=".equals(condition))
			return value != threshold;
		return value == threshold;
	}

	/** The rearm condition that clears a threshold with condition: its opposite ("=" has none: "!="). */
	public static String rearmCondition(String condition)
	{
		if (">".equals(condition))
			return "<=";
		if (">=".equals(condition))
			return "<";
		if ("<=".equals(condition))
			return ">";
		if ("<".equals(condition))
			return ">=";
		return "!=";
	}
}
