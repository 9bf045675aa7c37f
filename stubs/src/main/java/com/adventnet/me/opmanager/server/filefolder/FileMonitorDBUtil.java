/*
 * Stand-in for the server's file/folder monitor store: monitors, templates, their thresholds and
 * rearm values, template associations and alarms, in the tables COMMONPOLLEDDATAID, filemonitors,
 * foldermonitors, filemonitortemplates, filemonitorsvstemplateid, filemonitoralarms and
 * COMMONTHRESHOLDASSOCIATION / COMMONTHRESHOLDVALUES / COMMONREARMVALUES (shared with process
 * templates: only the file/folder INSTANCEs are touched here). Sizes in bytes, ages in minutes.
 * A monitor is checked against its thresholds when it is stored (an alarm per threshold crossed).
 */
package com.adventnet.me.opmanager.server.filefolder;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import static com.adventnet.management.transaction.ConnectionPool.connection;
import static com.adventnet.management.transaction.ConnectionPool.query;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class FileMonitorDBUtil
{
	private static FileMonitorDBUtil fileMonitorDBUtil = null;

	static final String FILE_INSTANCES = "'FileExist','FileSize','FileAge','FileModified'";
	static final String FOLDER_INSTANCES = "'FolderExist','FolderSize','FileCount'";

	public static synchronized FileMonitorDBUtil getInstance()
	{
		if (fileMonitorDBUtil == null)
			fileMonitorDBUtil = new FileMonitorDBUtil();
		return fileMonitorDBUtil;
	}

	/** One threshold of a monitor, its value in base units; rearmCondition null = no rearm row. */
	public static class Threshold
	{
		public String instance, condition, units, message, rearmCondition, rearmUnits;
		public double value, rearmValue;
		public int severity, failure;
	}

	// ---------------------------------------------------------------- rules

	/** The thresholds the form posts (p: request parameters); throws IllegalArgumentException when a value is wrong. */
	public static List<Threshold> parseThresholds(Properties p, boolean folder)
	{
		List<Threshold> list = new ArrayList<Threshold>();
		if (!folder)
		{
			if (given(p, "fileExistanceThresholdType"))
				list.add(threshold(p, "FileExist", "=", "2".equals(p.getProperty("fileExistanceThresholdType")) ? 2 : 1, null, "fileExistance", "fileExist", FileMonitorConstants.FILE_DOES_NOT_EXIST_ALARM_MSG));
			if (given(p, "fileSizeThresholdVal"))
				list.add(measured(p, "FileSize", "fileSize", "KB", "filesizeRearmMeasureType", "fileSizeRearmVal", null, FileMonitorConstants.FILE_SIZE_ALARM_MSG));
			if (given(p, "fileAgeThresholdVal"))
				list.add(measured(p, "FileAge", "fileAge", "Minutes", "fileageRearmMeasureType", "fileAgeRearmVal", null, FileMonitorConstants.FILE_AGE_ALARM_MSG));
			if (given(p, "fileLastModifiedDateSeverity"))
				list.add(threshold(p, "FileModified", "=", 1, null, "fileLastModifiedDate", "fileLastModified", FileMonitorConstants.FILE_MODIFIED_ALARM_MSG));
		}
		else
		{
			if (given(p, "folderExistanceThresholdType"))
				list.add(threshold(p, "FolderExist", "=", "4".equals(p.getProperty("folderExistanceThresholdType")) ? 2 : 1, null, "folderExistance", "folderExist", FileMonitorConstants.FOLDER_DOES_NOT_EXIST_ALARM_MSG));
			if (given(p, "folderSizeThresholdVal"))
				list.add(measured(p, "FolderSize", "folderSize", "KB", "folderSizeRearmMeasureType", "folderSizeRearmVal", null, FileMonitorConstants.FOLDER_SIZE_ALARM_MSG));
			if (given(p, "fileCountThresholdVal"))
				list.add(measured(p, "FileCount", "fileCount", null, null, "fileCountRearmVal", "fileCountRearmType", FileMonitorConstants.FILE_COUNT_ALARM_MSG));
		}
		return list;
	}

	private static boolean given(Properties p, String key)
	{
		return p.getProperty(key) != null && p.getProperty(key).trim().length() > 0;
	}

	private static Threshold threshold(Properties p, String instance, String condition, double value, String units, String sevPrefix, String msgPrefix, String defaultMsg)
	{
		Threshold t = new Threshold();
		t.instance = instance;
		t.condition = condition;
		t.value = value;
		t.units = units;
		String sev = p.getProperty(sevPrefix + "Severity", "");
		t.severity = sev.trim().length() == 0 ? 1 : SeverityInfo.getInstance().getValue(sev.trim());
		if (t.severity < 1)
			throw new IllegalArgumentException("Unknown severity " + sev + " for " + instance);
		t.message = given(p, msgPrefix + "AlarmMessage") ? p.getProperty(msgPrefix + "AlarmMessage") : defaultMsg;
		t.failure = given(p, msgPrefix + "ConsecutiveTimes") ? Integer.parseInt(p.getProperty(msgPrefix + "ConsecutiveTimes").trim()) : 1;
		if (t.failure < 1)
			throw new IllegalArgumentException("Consecutive times must be at least 1 for " + instance);
		return t;
	}

	/** Size, age or count: a condition, a value in a unit (stored in base units) and an optional rearm value. */
	private static Threshold measured(Properties p, String instance, String prefix, String defaultUnit, String rearmUnitKey, String rearmValKey, String rearmCondKey, String defaultMsg)
	{
		String condition = given(p, prefix + "ThresholdType") ? p.getProperty(prefix + "ThresholdType").trim() : ">";
		if (!Arrays.asList(FileMonitorConstants.FILE_THRM_CONDS).contains(condition))
			throw new IllegalArgumentException("Unknown condition " + condition + " for " + instance);
		String units = defaultUnit == null ? null : given(p, prefix + "ThresholdMeasureType") ? p.getProperty(prefix + "ThresholdMeasureType").trim() : defaultUnit;
		double value = Double.parseDouble(p.getProperty(prefix + "ThresholdVal").trim());
		if (value < 0)
			throw new IllegalArgumentException("Threshold of " + instance + " must not be negative");
		Threshold t = threshold(p, instance, condition, FileMonitorUtil.convertToBase(value, instance, units), units, prefix, prefix, defaultMsg);
		t.rearmCondition = "!=";
		t.rearmUnits = units;
		if (given(p, rearmValKey) && !"=".equals(condition))
		{
			t.rearmUnits = rearmUnitKey != null && given(p, rearmUnitKey) ? p.getProperty(rearmUnitKey).trim() : units;
			t.rearmCondition = rearmCondKey != null && given(p, rearmCondKey) ? p.getProperty(rearmCondKey).trim() : FileMonitorUtil.rearmCondition(condition);
			t.rearmValue = FileMonitorUtil.convertToBase(Double.parseDouble(p.getProperty(rearmValKey).trim()), instance, t.rearmUnits);
		}
		return t;
	}

	/** The thresholds crossed by the current values (FileExist, FileSize, FileAge / FolderExist, FolderSize, FileCount). */
	public static List<Threshold> crossed(List<Threshold> thresholds, Map values)
	{
		List<Threshold> result = new ArrayList<Threshold>();
		for (Threshold t : thresholds)
		{
			String kind = t.instance.startsWith("Folder") || t.instance.equals("FileCount") ? "Folder" : "File";
			Object exist = values.get(kind + "Exist");
			if (exist == null)
				continue;
			boolean exists = "true".equals(String.valueOf(exist));
			if (t.instance.endsWith("Exist"))
			{
				if (exists == (t.value == 2))
					result.add(t);
			}
			else if (exists && values.get(t.instance) != null && !t.instance.equals("FileModified"))
			{
				if (FileMonitorUtil.isCrossed(Double.parseDouble(String.valueOf(values.get(t.instance))), t.condition, t.value))
					result.add(t);
			}
		}
		return result;
	}

	// ---------------------------------------------------------------- database helpers

	/** A new id for a monitor or template (RESOURCEID -1) of type FILE or FOLDER. */
	private static long newPollId(long resourceId, String type) throws Exception
	{
		PreparedStatement statement = connection().prepareStatement("INSERT INTO COMMONPOLLEDDATAID (RESOURCEID, POLLTYPE) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS);
		try
		{
			statement.setLong(1, resourceId);
			statement.setString(2, type);
			statement.executeUpdate();
			ResultSet keys = statement.getGeneratedKeys();
			keys.next();
			return keys.getLong(1);
		}
		finally
		{
			statement.close();
		}
	}

	private static boolean isFolder(String type)
	{
		return "FOLDER".equalsIgnoreCase(type);
	}

	private static String typeOf(long pollId) throws Exception
	{
		List<Object[]> r = query("SELECT POLLTYPE FROM COMMONPOLLEDDATAID WHERE COMMONPOLLID=?", pollId);
		return r.isEmpty() ? null : (String) r.get(0)[0];
	}

	private static Properties params(HttpServletRequest request)
	{
		Properties p = new Properties();
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
		{
			String name = (String) e.nextElement();
			if (request.getParameter(name) != null)
				p.setProperty(name, request.getParameter(name));
		}
		return p;
	}

	private static int interval(String value, int fallback)
	{
		int i = value == null || value.trim().length() == 0 ? fallback : Integer.parseInt(value.trim());
		if (i < 1)
			throw new IllegalArgumentException("Poll interval must be at least 1 minute");
		return i;
	}

	private static long protocolId(String protocol)
	{
		return "CLI".equalsIgnoreCase(protocol) ? 2 : 3;
	}

	private static boolean checked(String value)
	{
		return value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on") || value.equals("1"));
	}

	private static long deviceId(String deviceName)
	{
		long moId = MODBUtil.getInstance().getMoID(deviceName);
		if (moId < 0)
			throw new IllegalArgumentException("Unknown device " + deviceName);
		return moId;
	}

	/** Stores the thresholds of a monitor or template (ids from the persistence layer's key generation). */
	private static void saveThresholds(long pollId, List<Threshold> thresholds) throws Exception
	{
		if (thresholds.isEmpty())
			return;
		DataObject d = DataAccess.constructDataObject();
		for (Threshold t : thresholds)
		{
			Row valuesRow = new Row("COMMONTHRESHOLDVALUES");
			valuesRow.set("THRESHOLDVALUES", new Double(t.value));
			valuesRow.set("FAILURETHRESHOLD", new Integer(t.failure));
			valuesRow.set("THRESHOLDCONDITION", t.condition);
			valuesRow.set("THRESHOLDUNITS", t.units);
			valuesRow.set("SEVERITY", new Integer(t.severity));
			valuesRow.set("MESSAGE", t.message);
			d.addRow(valuesRow);
			Object id = valuesRow.get("COMMONTHRESHOLDID");
			Row associationRow = new Row("COMMONTHRESHOLDASSOCIATION");
			associationRow.set("COMMONASSOCIATIONID", id);
			associationRow.set("COMMONPOLLID", new Long(pollId));
			associationRow.set("INSTANCE", t.instance);
			d.addRow(associationRow);
			if (t.rearmCondition != null)
			{
				Row rearmRow = new Row("COMMONREARMVALUES");
				rearmRow.set("COMMONREARMID", id);
				rearmRow.set("REARMVALUES", new Double(t.rearmValue));
				rearmRow.set("REARMCONDITION", t.rearmCondition);
				rearmRow.set("REARMUNITS", t.rearmUnits);
				d.addRow(rearmRow);
			}
		}
		DataAccess.add(d);
	}

	private static List<Threshold> loadThresholds(long pollId) throws Exception
	{
		List<Threshold> list = new ArrayList<Threshold>();
		for (Object[] r : query("SELECT a.INSTANCE, v.THRESHOLDVALUES, v.FAILURETHRESHOLD, v.THRESHOLDCONDITION, v.THRESHOLDUNITS, v.SEVERITY, v.MESSAGE, r.REARMVALUES, r.REARMCONDITION, r.REARMUNITS"
			+ " FROM COMMONTHRESHOLDASSOCIATION a JOIN COMMONTHRESHOLDVALUES v ON v.COMMONTHRESHOLDID=a.COMMONASSOCIATIONID LEFT JOIN COMMONREARMVALUES r ON r.COMMONREARMID=a.COMMONASSOCIATIONID"
			+ " WHERE a.COMMONPOLLID=? AND a.INSTANCE IN (" + FILE_INSTANCES + "," + FOLDER_INSTANCES + ") ORDER BY a.COMMONASSOCIATIONID", pollId))
		{
			Threshold t = new Threshold();
			t.instance = (String) r[0];
			t.value = ((Number) r[1]).doubleValue();
			t.failure = ((Number) r[2]).intValue();
			t.condition = (String) r[3];
			t.units = (String) r[4];
			t.severity = ((Number) r[5]).intValue();
			t.message = (String) r[6];
			t.rearmValue = r[7] == null ? 0 : ((Number) r[7]).doubleValue();
			t.rearmCondition = (String) r[8];
			t.rearmUnits = (String) r[9];
			list.add(t);
		}
		return list;
	}

	/** Alarms of a monitor: cleared, then one per threshold the current values cross. */
	private static void raiseAlarms(long monitorId, List<Threshold> thresholds, Map values) throws Exception
	{
		update("DELETE FROM filemonitoralarms WHERE MONITORID=?", monitorId);
		if (values == null)
			return;
		for (Threshold t : crossed(thresholds, values))
			update("INSERT INTO filemonitoralarms (MONITORID, INSTANCE, SEVERITY, ALARMMESSAGE, MODTIME) VALUES (?, ?, ?, ?, ?)", monitorId, t.instance, t.severity, t.message, System.currentTimeMillis());
	}

	/** The current values of a path on a device (the script's stand-in), or null when they cannot be read. */
	private static Map currentValues(String deviceName, String path, boolean folder)
	{
		try
		{
			OpManagerObject mo = OpManagerDBUtil.getInstance().getMO(deviceName);
			FileMonitorUtil util = FileMonitorUtil.getInstance();
			Map values = util.getMonitorvalues(util.executeVBScripting(deviceName, mo, mo == null ? null : HostResourceAPI.getInstance().getObject(deviceName, mo.getType()), path, folder ? "Folder.vbs" : "File.vbs", 1));
			return values.get(folder ? "FolderExist" : "FileExist") == null ? null : values;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// ---------------------------------------------------------------- monitors

	/** True when a monitor (not a template) of that type already has the name (any case). */
	public boolean isMonitorNamePresent(String monitorName, String monitorType) throws Exception
	{
		String table = isFolder(monitorType) ? "foldermonitors" : "filemonitors";
		String id = isFolder(monitorType) ? "foldermonitorid" : "filemonitorid";
		return !query("SELECT 1 FROM " + table + " m JOIN COMMONPOLLEDDATAID c ON c.COMMONPOLLID=m." + id + " WHERE c.RESOURCEID<>-1 AND LOWER(m.monitorname)=LOWER(?)", monitorName).isEmpty();
	}

	/** Stores a file monitor for the request's devicename; values = the file's current values. Returns its id. */
	public long saveFileInformation(HttpServletRequest request, Map monitorValues) throws Exception
	{
		if (monitorValues == null || monitorValues.get("FileExist") == null)
			throw new IllegalArgumentException("The file cannot be read: " + (monitorValues == null ? "" : monitorValues.get("ErrorMsg")));
		Properties p = params(request);
		List<Threshold> thresholds = parseThresholds(p, false);
		long moId = deviceId(p.getProperty("devicename"));
		int interval = interval(p.getProperty("interval"), 15);
		long id = newPollId(moId, "FILE");
		update("INSERT INTO filemonitors (filemonitorid, monitorname, filepath, pollinterval, protocolid) VALUES (?, ?, ?, ?, ?)", id, p.getProperty("monitorname"), p.getProperty("filepath"), interval, protocolId(p.getProperty("protocol")));
		saveThresholds(id, thresholds);
		raiseAlarms(id, thresholds, monitorValues);
		request.setAttribute("monitorId", new Long(id)); // the new monitor, for the snapshot page's list
		return id;
	}

	public boolean updateFileInformation(HttpServletRequest request, long monitorId, Map monitorValues) throws Exception
	{
		Properties p = params(request);
		List<Threshold> thresholds = parseThresholds(p, false);
		int updated = update("UPDATE filemonitors SET monitorname=COALESCE(?, monitorname), filepath=COALESCE(?, filepath), pollinterval=? WHERE filemonitorid=?",
			p.getProperty("monitorname"), p.getProperty("filepath"), interval(p.getProperty("interval"), 15), monitorId);
		if (updated == 0)
			return false;
		deleteThreshold(monitorId);
		saveThresholds(monitorId, thresholds);
		raiseAlarms(monitorId, thresholds, monitorValues != null && monitorValues.get("FileExist") != null ? monitorValues : null);
		return true;
	}

	/** Stores a folder monitor for the request's devicename (chksubfldr: include subfolders). Returns its id. */
	public long saveFolderInformation(HttpServletRequest request) throws Exception
	{
		Properties p = params(request);
		List<Threshold> thresholds = parseThresholds(p, true);
		long moId = deviceId(p.getProperty("devicename"));
		int interval = interval(p.getProperty("interval"), 60);
		long id = newPollId(moId, "FOLDER");
		update("INSERT INTO foldermonitors (foldermonitorid, monitorname, folderpath, pollinterval, protocolid, subfolder) VALUES (?, ?, ?, ?, ?, ?)",
			id, p.getProperty("monitorname"), p.getProperty("folderpath"), interval, protocolId(p.getProperty("protocol")), checked(p.getProperty("chksubfldr")));
		saveThresholds(id, thresholds);
		raiseAlarms(id, thresholds, currentValues(p.getProperty("devicename"), p.getProperty("folderpath"), true));
		request.setAttribute("monitorId", new Long(id)); // the new monitor, for the snapshot page's list
		return id;
	}

	public boolean updateFolderInformation(HttpServletRequest request, long monitorId) throws Exception
	{
		Properties p = params(request);
		List<Threshold> thresholds = parseThresholds(p, true);
		int updated = update("UPDATE foldermonitors SET monitorname=COALESCE(?, monitorname), folderpath=COALESCE(?, folderpath), pollinterval=?, subfolder=? WHERE foldermonitorid=?",
			p.getProperty("monitorname"), p.getProperty("folderpath"), interval(p.getProperty("interval"), 60), checked(p.getProperty("chksubfldr")), monitorId);
		if (updated == 0)
			return false;
		deleteThreshold(monitorId);
		saveThresholds(monitorId, thresholds);
		List<Object[]> r = query("SELECT m.NAME, f.folderpath FROM foldermonitors f JOIN COMMONPOLLEDDATAID c ON c.COMMONPOLLID=f.foldermonitorid JOIN ManagedObject m ON m.MOID=c.RESOURCEID WHERE f.foldermonitorid=?", monitorId);
		raiseAlarms(monitorId, thresholds, r.isEmpty() ? null : currentValues((String) r.get(0)[0], (String) r.get(0)[1], true));
		return true;
	}

	/** Removes a monitor (or a template's own monitor row), its thresholds, its template link and its alarms. */
	public void deleteMonitorsAndAlarms(long monitorId) throws Exception
	{
		update("DELETE FROM filemonitoralarms WHERE MONITORID=?", monitorId);
		deleteThreshold(monitorId);
		update("DELETE FROM filemonitorsvstemplateid WHERE monitorId=?", monitorId);
		update("DELETE FROM filemonitors WHERE filemonitorid=?", monitorId);
		update("DELETE FROM foldermonitors WHERE foldermonitorid=?", monitorId);
		update("DELETE FROM COMMONPOLLEDDATAID WHERE COMMONPOLLID=? AND RESOURCEID<>-1", monitorId);
	}

	/** Removes the file/folder thresholds and rearm values of a monitor or template. */
	public void deleteThreshold(long monitorId) throws Exception
	{
		String associationIds = "SELECT COMMONASSOCIATIONID FROM COMMONTHRESHOLDASSOCIATION WHERE COMMONPOLLID=? AND INSTANCE IN (" + FILE_INSTANCES + "," + FOLDER_INSTANCES + ")";
		update("DELETE FROM COMMONREARMVALUES WHERE COMMONREARMID IN (" + associationIds + ")", monitorId);
		update("DELETE FROM COMMONTHRESHOLDVALUES WHERE COMMONTHRESHOLDID IN (" + associationIds + ")", monitorId);
		update("DELETE FROM COMMONTHRESHOLDASSOCIATION WHERE COMMONPOLLID=? AND INSTANCE IN (" + FILE_INSTANCES + "," + FOLDER_INSTANCES + ")", monitorId);
	}

	/** The monitor's row (filemonitors or foldermonitors) with its thresholds and rearm values. */
	public DataObject getMonitorDetailsDO(String fileType, long monitorId) throws Exception
	{
		String table = isFolder(fileType) ? "foldermonitors" : "filemonitors";
		DataObject d = DataAccess.get(table, new Criteria(new Column(table, isFolder(fileType) ? "foldermonitorid" : "filemonitorid"), new Long(monitorId), Criteria.EQUAL));
		addThresholdRows(d, monitorId);
		return d;
	}

	private static void addThresholdRows(DataObject d, long pollId) throws Exception
	{
		for (Object[] r : query("SELECT COMMONASSOCIATIONID FROM COMMONTHRESHOLDASSOCIATION WHERE COMMONPOLLID=? AND INSTANCE IN (" + FILE_INSTANCES + "," + FOLDER_INSTANCES + ") ORDER BY COMMONASSOCIATIONID", pollId))
		{
			Long id = (Long) r[0];
			d.merge(DataAccess.get("COMMONTHRESHOLDASSOCIATION", new Criteria(new Column("COMMONTHRESHOLDASSOCIATION", "COMMONASSOCIATIONID"), id, Criteria.EQUAL)));
			d.merge(DataAccess.get("COMMONTHRESHOLDVALUES", new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"), id, Criteria.EQUAL)));
			d.merge(DataAccess.get("COMMONREARMVALUES", new Criteria(new Column("COMMONREARMVALUES", "COMMONREARMID"), id, Criteria.EQUAL)));
		}
	}

	/** INSTANCE of the threshold owning that id; "" when none. */
	public String getCommonThresholdInstance(long rearmId) throws Exception
	{
		List<Object[]> r = query("SELECT INSTANCE FROM COMMONTHRESHOLDASSOCIATION WHERE COMMONASSOCIATIONID=?", rearmId);
		return r.isEmpty() ? "" : (String) r.get(0)[0];
	}

	// ---------------------------------------------------------------- templates

	/** Stores a template (p: tempName, tempDesc, tempMonPath, tempMoninterval, isSubFolder) with the request's thresholds. */
	public DataObject saveTemplate(HttpServletRequest request, Properties p, String type) throws Exception
	{
		String name = p.getProperty("tempName");
		if (name == null || name.trim().length() == 0)
			throw new IllegalArgumentException("Template name is empty");
		if (!query("SELECT 1 FROM filemonitortemplates WHERE LOWER(templatename)=LOWER(?) AND monitortype=?", name.trim(), isFolder(type) ? "FOLDER" : "FILE").isEmpty())
			throw new IllegalArgumentException("A template named " + name + " exists");
		List<Threshold> thresholds = parseThresholds(params(request), isFolder(type));
		long id = newPollId(-1, isFolder(type) ? "FOLDER" : "FILE");
		update("INSERT INTO filemonitortemplates (filefoldermonitorid, templatename, description, monitortype) VALUES (?, ?, ?, ?)", id, name.trim(), p.getProperty("tempDesc", ""), isFolder(type) ? "FOLDER" : "FILE");
		storeTemplateMonitor(id, p, type, request.getParameter("protocol"), false);
		saveThresholds(id, thresholds);
		return DataAccess.get("COMMONPOLLEDDATAID", new Criteria(new Column("COMMONPOLLEDDATAID", "COMMONPOLLID"), new Long(id), Criteria.EQUAL));
	}

	private static void storeTemplateMonitor(long id, Properties p, String type, String protocol, boolean update) throws Exception
	{
		int interval = interval(p.getProperty("tempMoninterval"), isFolder(type) ? 60 : 15);
		if (isFolder(type))
		{
			if (update)
				update("UPDATE foldermonitors SET monitorname=?, folderpath=?, pollinterval=?, subfolder=? WHERE foldermonitorid=?", p.getProperty("tempName"), p.getProperty("tempMonPath"), interval, checked(p.getProperty("isSubFolder")), id);
			else
				update("INSERT INTO foldermonitors (foldermonitorid, monitorname, folderpath, pollinterval, protocolid, subfolder) VALUES (?, ?, ?, ?, ?, ?)", id, p.getProperty("tempName"), p.getProperty("tempMonPath"), interval, protocolId(protocol), checked(p.getProperty("isSubFolder")));
		}
		else if (update)
			update("UPDATE filemonitors SET monitorname=?, filepath=?, pollinterval=? WHERE filemonitorid=?", p.getProperty("tempName"), p.getProperty("tempMonPath"), interval, id);
		else
			update("INSERT INTO filemonitors (filemonitorid, monitorname, filepath, pollinterval, protocolid) VALUES (?, ?, ?, ?, ?)", id, p.getProperty("tempName"), p.getProperty("tempMonPath"), interval, protocolId(protocol));
	}

	/** Marks the monitor as made from the template. */
	public void saveMonAssocTem(HttpServletRequest request, long monitorId, DataObject template) throws Exception
	{
		Object templateId = template.getFirstValue("COMMONPOLLEDDATAID", "COMMONPOLLID");
		update("MERGE INTO filemonitorsvstemplateid (monitorId, templateid) KEY (monitorId) VALUES (?, ?)", monitorId, Long.valueOf(templateId.toString()));
	}

	/** Stores the edited template (id: request templateId, else monitorId); its thresholds too when the request has any. */
	public long updateTemplate(HttpServletRequest request, Properties p, String type) throws Exception
	{
		String idText = request.getParameter("templateId") != null ? request.getParameter("templateId") : request.getParameter("monitorId");
		long id = Long.parseLong(idText.trim());
		List<Threshold> thresholds = parseThresholds(params(request), isFolder(type));
		if (update("UPDATE filemonitortemplates SET templatename=?, description=? WHERE filefoldermonitorid=?", p.getProperty("tempName"), p.getProperty("tempDesc", ""), id) == 0)
			throw new IllegalArgumentException("No template " + id);
		storeTemplateMonitor(id, p, type, null, true);
		if (!thresholds.isEmpty())
		{
			deleteThreshold(id);
			saveThresholds(id, thresholds);
		}
		return id;
	}

	/** The templates (criteria: monitorType and/or templateId) with their own monitor rows. */
	public DataObject getTemplateDetails(Map criteria) throws Exception
	{
		Criteria c = null;
		if (criteria.get("templateId") != null)
			c = new Criteria(new Column("filemonitortemplates", "filefoldermonitorid"), Long.valueOf(criteria.get("templateId").toString()), Criteria.EQUAL);
		if (criteria.get("monitorType") != null)
		{
			Criteria t = new Criteria(new Column("filemonitortemplates", "monitortype"), isFolder(criteria.get("monitorType").toString()) ? "FOLDER" : "FILE", Criteria.EQUAL);
			c = c == null ? t : c.and(t);
		}
		DataObject d = DataAccess.get("filemonitortemplates", c);
		List<Object> ids = new ArrayList<Object>();
		for (Iterator i = d.getRows("filemonitortemplates"); i.hasNext();)
			ids.add(((Row) i.next()).get("filefoldermonitorid"));
		for (Object id : ids)
		{
			d.merge(DataAccess.get("filemonitors", new Criteria(new Column("filemonitors", "filemonitorid"), id, Criteria.EQUAL)));
			d.merge(DataAccess.get("foldermonitors", new Criteria(new Column("foldermonitors", "foldermonitorid"), id, Criteria.EQUAL)));
		}
		return d;
	}

	/** How many devices have a monitor made from the template; null when none. */
	public String deviceCountForTemplate(long templateId) throws Exception
	{
		List<Object[]> r = query("SELECT COUNT(DISTINCT c.RESOURCEID) FROM filemonitorsvstemplateid t JOIN COMMONPOLLEDDATAID c ON c.COMMONPOLLID=t.monitorId WHERE t.templateid=?", templateId);
		long count = ((Number) r.get(0)[0]).longValue();
		return count == 0 ? null : String.valueOf(count);
	}

	/** The ids of the device's monitors made from the template, or null when it has none. */
	public Object getDeviceBasedMonitors(long templateId, long moId) throws Exception
	{
		List<Long> ids = new ArrayList<Long>();
		for (Object[] r : query("SELECT t.monitorId FROM filemonitorsvstemplateid t JOIN COMMONPOLLEDDATAID c ON c.COMMONPOLLID=t.monitorId WHERE t.templateid=? AND c.RESOURCEID=?", templateId, moId))
			ids.add((Long) r[0]);
		return ids.isEmpty() ? null : ids;
	}

	/** The monitors made from the template (rows filemonitorsvstemplateid). */
	public DataObject getTemplateBasedMonitors(long templateId) throws Exception
	{
		return DataAccess.get("filemonitorsvstemplateid", new Criteria(new Column("filemonitorsvstemplateid", "templateid"), new Long(templateId), Criteria.EQUAL));
	}

	/** Removes the template, its thresholds and own monitor row (its devices' monitors are removed by the caller). */
	public void deleteTemplate(long templateId) throws Exception
	{
		deleteThreshold(templateId);
		update("DELETE FROM filemonitorsvstemplateid WHERE templateid=?", templateId);
		update("DELETE FROM filemonitors WHERE filemonitorid=?", templateId);
		update("DELETE FROM foldermonitors WHERE foldermonitorid=?", templateId);
		update("DELETE FROM filemonitortemplates WHERE filefoldermonitorid=?", templateId);
		update("DELETE FROM COMMONPOLLEDDATAID WHERE COMMONPOLLID=? AND RESOURCEID=-1", templateId);
	}

	// ---------------------------------------------------------------- devices and associations

	/** The devices a monitor can run on for the protocol: Windows devices (WMI) or other servers and desktops (CLI). */
	public Object displayDeviceList(String protocol) throws Exception
	{
		List<Properties> list = new ArrayList<Properties>();
		String where = "CLI".equalsIgnoreCase(protocol) ? "o.CATEGORY IN ('Server','Desktop') AND m.TYPE NOT LIKE 'Win%'" : "m.TYPE LIKE 'Win%'";
		for (Object[] r : query("SELECT m.NAME, m.DISPLAYNAME, o.CATEGORY FROM ManagedObject m JOIN OpManagerObject o ON o.NAME=m.NAME WHERE " + where + " ORDER BY m.DISPLAYNAME"))
		{
			Properties p = new Properties();
			p.setProperty("name", (String) r[0]);
			p.setProperty("displayName", (String) r[1]);
			p.setProperty("category", (String) r[2]);
			list.add(p);
		}
		return list;
	}

	/** Request attrs for the associate page: deviceList (candidates), associatedDevices (names using the template), templateId. */
	public void generateQueryForDeviceList(HttpServletRequest request, long templateId, String type) throws Exception
	{
		List<Object[]> protocolIds = query("SELECT protocolid FROM filemonitors WHERE filemonitorid=? UNION ALL SELECT protocolid FROM foldermonitors WHERE foldermonitorid=?", templateId, templateId);
		String protocol = !protocolIds.isEmpty() && ((Number) protocolIds.get(0)[0]).longValue() == 2 ? "CLI" : "WMI";
		request.setAttribute("deviceList", displayDeviceList(protocol));
		List<String> assoc = new ArrayList<String>();
		for (Object p : getAssocDevAndCat(type, protocol, templateId))
			assoc.add(((Properties) p).getProperty("Name"));
		request.setAttribute("associatedDevices", assoc);
		request.setAttribute("templateId", new Long(templateId));
	}

	/** The devices (Name, DisplayName, Category) that have a monitor made from the template. */
	public Vector getAssocDevAndCat(String monitorType, String protocol, long templateId) throws Exception
	{
		Vector devices = new Vector();
		for (Object[] r : query("SELECT DISTINCT m.NAME, m.DISPLAYNAME, o.CATEGORY FROM filemonitorsvstemplateid t JOIN COMMONPOLLEDDATAID c ON c.COMMONPOLLID=t.monitorId"
			+ " JOIN ManagedObject m ON m.MOID=c.RESOURCEID LEFT JOIN OpManagerObject o ON o.NAME=m.NAME WHERE t.templateid=? ORDER BY m.NAME", templateId))
		{
			Properties p = new Properties();
			p.setProperty("Name", (String) r[0]);
			p.setProperty("DisplayName", (String) r[1]);
			p.setProperty("Category", r[2] == null ? "" : (String) r[2]);
			devices.add(p);
		}
		return devices;
	}

	/** Applies the request's templateId to the chosen devices (names) that do not have it yet. */
	public void newlyAssociateTemplate(String[] devices, HttpServletRequest request) throws Exception
	{
		long templateId = Long.parseLong(request.getParameter("templateId").trim());
		for (String device : devices)
			if (device.trim().length() > 0)
				applyTemplate(templateId, device.trim());
	}

	/** Makes the chosen devices the ones using the request's templateId: others lose its monitors, the chosen get them (updated to the template). */
	public void modifyAssociateTemplate(String[] devices, HttpServletRequest request) throws Exception
	{
		long templateId = Long.parseLong(request.getParameter("templateId").trim());
		for (String device : devices)
			if (device.trim().length() > 0)
				deviceId(device.trim());
		for (Object[] r : query("SELECT monitorId FROM filemonitorsvstemplateid WHERE templateid=?", templateId))
			deleteMonitorsAndAlarms((Long) r[0]);
		for (String device : devices)
			if (device.trim().length() > 0)
				applyTemplate(templateId, device.trim());
	}

	/** Applies the chosen templates to the request's deviceName. */
	public void assoFromDevice(String[] templateIds, HttpServletRequest request) throws Exception
	{
		String device = request.getParameter("deviceName");
		for (String id : templateIds)
			if (id.trim().length() > 0)
				applyTemplate(Long.parseLong(id.trim()), device);
	}

	/** A monitor on the device copied from the template (settings and thresholds), unless it has one already. */
	private void applyTemplate(long templateId, String device) throws Exception
	{
		long moId = deviceId(device);
		if (getDeviceBasedMonitors(templateId, moId) != null)
			return;
		String type = typeOf(templateId);
		if (type == null || query("SELECT 1 FROM filemonitortemplates WHERE filefoldermonitorid=?", templateId).isEmpty())
			throw new IllegalArgumentException("No template " + templateId);
		boolean folder = isFolder(type);
		long id = newPollId(moId, type);
		if (folder)
			update("INSERT INTO foldermonitors (foldermonitorid, monitorname, folderpath, pollinterval, protocolid, subfolder) SELECT ?, monitorname, folderpath, pollinterval, protocolid, subfolder FROM foldermonitors WHERE foldermonitorid=?", id, templateId);
		else
			update("INSERT INTO filemonitors (filemonitorid, monitorname, filepath, pollinterval, protocolid) SELECT ?, monitorname, filepath, pollinterval, protocolid FROM filemonitors WHERE filemonitorid=?", id, templateId);
		update("INSERT INTO filemonitorsvstemplateid (monitorId, templateid) VALUES (?, ?)", id, templateId);
		List<Threshold> thresholds = loadThresholds(templateId);
		saveThresholds(id, thresholds);
		List<Object[]> path = query(folder ? "SELECT folderpath FROM foldermonitors WHERE foldermonitorid=?" : "SELECT filepath FROM filemonitors WHERE filemonitorid=?", id);
		raiseAlarms(id, thresholds, currentValues(device, (String) path.get(0)[0], folder));
	}
}
