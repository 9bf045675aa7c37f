/*
 * Stand-in for the server's process-monitor store: process monitors (ProcessDetails and their
 * Process*Threshold rows), process templates (ProcessTemplates, thresholds in COMMONTHRESHOLD*
 * with INSTANCE CPU|MEM|IC) and the monitors a template made (ProcessTemplateAssociation).
 * New monitors are polled by the server's poller from these rows; none is started here.
 */
package com.adventnet.me.opmanager.server.process;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.util.WindowsMgmtDBUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class ProcessMonitorDBUtil
{
	private static final ProcessMonitorDBUtil INSTANCE = new ProcessMonitorDBUtil();

	/** Template threshold instances and the monitor threshold table of each. */
	private static final String[][] THRESHOLDS = {{"CPU", "ProcessCPUThreshold"}, {"MEM", "ProcessMEMThreshold"}, {"IC", "ProcessInstanceCountThreshold"}};

	private static final String TEMPLATE_ASSOCIATIONS = "SELECT COMMONASSOCIATIONID FROM COMMONTHRESHOLDASSOCIATION WHERE COMMONPOLLID=? AND INSTANCE IN ('CPU','MEM','IC')";

	public static ProcessMonitorDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** All templates (ProcessTemplates rows). */
	public DataObject getProcessTemplatesDO() throws Exception
	{
		return load("ProcessTemplates", null, null);
	}

	/** Runs sql (first column MOID, second DISPLAYNAME): MOID as String -> display name, in result order. */
	public Map getDeviceList(String sql)
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		try (Statement st = connection().createStatement(); ResultSet rs = st.executeQuery(sql))
		{
			while (rs.next())
				map.put(rs.getString(1), rs.getString(2));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}

	/** The name of the credential mapped to the device in mapTable (WMI/CLI/SNMPCredentialMap), or null. */
	public String getDevAssociatedCred(String mapTable, Long moId)
	{
		if (!Arrays.asList("WMICredentialMap", "CLICredentialMap", "SNMPCredentialMap").contains(mapTable))
			return null;
		List<Object> names = column("SELECT cm.CREDENTIALNAME FROM CredentialManager cm JOIN " + mapTable + " m ON m.CREDENTIALID=cm.CREDENTIALID WHERE m.MOID=?", moId);
		return names.isEmpty() ? null : (String)names.get(0);
	}

	/** Template id -> display name, in id order. */
	public Map getTempList()
	{
		Map<Long, String> map = new LinkedHashMap<Long, String>();
		try (PreparedStatement ps = connection().prepareStatement("SELECT TID, DISPLAYNAME FROM ProcessTemplates ORDER BY TID"); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				map.put(rs.getLong(1), rs.getString(2));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}

	/** "WMI", "SNMP" or "CLI"; "" for an unknown template. */
	public String getTemplateProtocol(Long tid)
	{
		List<Object> protocols = column("SELECT PROTOCOL FROM ProcessTemplates WHERE TID=?", tid);
		return protocols.isEmpty() ? "" : (String)protocols.get(0);
	}

	/** Creates the monitor of pd on the device; its new id, or null when the device is unknown. */
	public Long addProcess(long moId, ProcessDetails pd, String protocol)
	{
		if (column("SELECT MOID FROM ManagedObject WHERE MOID=?", moId).isEmpty())
			return null;
		try (PreparedStatement ps = connection().prepareStatement("INSERT INTO ProcessDetails (DEVICEID, PROCESSNAME, DISPLAYNAME, EXECUTABLEPATH, ARGUMENTS, MATCHPATH, MATCHARGS, PROTOCOL) VALUES (?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS))
		{
			ps.setLong(1, moId);
			ps.setString(2, pd.getName());
			ps.setString(3, pd.getDisplayName());
			ps.setString(4, pd.getPath());
			ps.setString(5, pd.getArgs());
			ps.setBoolean(6, pd.isMatchPath());
			ps.setBoolean(7, pd.isMatchArgs());
			ps.setString(8, protocol);
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys())
			{
				return rs.next() ? Long.valueOf(rs.getLong(1)) : null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** Creates a template from pd, linked to the monitors processIds (Long) made from it. */
	public void addTemplate(ProcessDetails pd, String protocol, Vector processIds)
	{
		try (PreparedStatement ps = connection().prepareStatement("INSERT INTO ProcessTemplates (TEMPLATENAME, DISPLAYNAME, EXECUTABLEPATH, ARGUMENTS, MATCHPATH, MATCHARGS, PROTOCOL) VALUES (?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS))
		{
			ps.setString(1, pd.getName());
			ps.setString(2, pd.getDisplayName());
			ps.setString(3, pd.getPath());
			ps.setString(4, pd.getArgs());
			ps.setBoolean(5, pd.isMatchPath());
			ps.setBoolean(6, pd.isMatchArgs());
			ps.setString(7, protocol);
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys())
			{
				rs.next();
				for (Object id : processIds)
					ConnectionPool.updateOrLog("INSERT INTO ProcessTemplateAssociation (TID, ID) VALUES (?,?)", rs.getLong(1), id);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Applies template tid to the devices (MOIDs): a monitor with the template's thresholds on each.
	 * The per-device result (name -> {displayName, message, imageIcon}) is request attribute "report".
	 */
	public void assoTempToDevs(String[] moIds, Long tid, HttpServletRequest request)
	{
		Map<String, Properties> report = new LinkedHashMap<String, Properties>();
		boolean snmp = "SNMP".equals(getTemplateProtocol(tid));
		for (String moId : moIds)
		{
			if (moId.trim().length() == 0)
				continue;
			try
			{
				List<Object> dev = row("SELECT NAME, DISPLAYNAME FROM ManagedObject WHERE MOID=?", Long.valueOf(moId.trim()));
				if (dev == null || applyTemplate(tid, Long.parseLong(moId.trim())) == null)
					continue;
				boolean login = snmp || WindowsMgmtDBUtil.getInstance().doesLoginDetailsPresent((String)dev.get(0));
				Properties result = new Properties();
				result.setProperty("displayName", (String)dev.get(1));
				result.setProperty("message", NmsUtil.GetString(login ? "webclient.admin.processtemplate.resultsuccess" : "webclient.admin.processtemplate.resultconfigure"));
				result.setProperty("imageIcon", login ? "/webclient/devices/images/servicestatus5.gif" : "/webclient/devices/images/servicestatus1.gif");
				report.put((String)dev.get(0), result);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (request != null)
			request.setAttribute("report", report);
	}

	/** Makes moIds the devices that template tid is applied to: new ones get a monitor, dropped ones lose theirs. */
	public void associateTemplateEditDetails(Long tid, String[] moIds)
	{
		try
		{
			List<String> wanted = new ArrayList<String>();
			for (String id : moIds)
				if (id.trim().length() > 0)
					wanted.add(id.trim());
			try (PreparedStatement ps = connection().prepareStatement("SELECT pd.DEVICEID, pd.ID FROM ProcessTemplateAssociation pta JOIN ProcessDetails pd ON pd.ID=pta.ID WHERE pta.TID=?"))
			{
				ps.setLong(1, tid);
				try (ResultSet rs = ps.executeQuery())
				{
					while (rs.next())
						if (!wanted.remove(rs.getString(1)))
						{
							ProcessMonitorUtil.getInstance().deleteProcAlarms(rs.getLong(2));
							deleteProcesses(rs.getLong(2));
						}
				}
			}
			for (String id : wanted)
				applyTemplate(tid, Long.parseLong(id));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Removes template tid and its thresholds; the monitors it made stay. */
	public void deleteTemplate(Long tid)
	{
		ConnectionPool.updateOrLog("DELETE FROM COMMONREARMVALUES WHERE COMMONREARMID IN (" + TEMPLATE_ASSOCIATIONS + ")", tid);
		ConnectionPool.updateOrLog("DELETE FROM COMMONTHRESHOLDVALUES WHERE COMMONTHRESHOLDID IN (" + TEMPLATE_ASSOCIATIONS + ")", tid);
		ConnectionPool.updateOrLog("DELETE FROM COMMONTHRESHOLDASSOCIATION WHERE COMMONPOLLID=? AND INSTANCE IN ('CPU','MEM','IC')", tid);
		ConnectionPool.updateOrLog("DELETE FROM ProcessTemplateAssociation WHERE TID=?", tid);
		ConnectionPool.updateOrLog("DELETE FROM ProcessTemplates WHERE TID=?", tid);
	}

	/** Removes process monitor id, its thresholds, poll data and template link. */
	public void deleteProcesses(long id)
	{
		for (String[] t : THRESHOLDS)
			ConnectionPool.updateOrLog("DELETE FROM " + t[1] + " WHERE ID=?", id);
		ConnectionPool.updateOrLog("DELETE FROM ProcessStatData WHERE PROCESSID=?", id);
		ConnectionPool.updateOrLog("DELETE FROM ProcessTemplateAssociation WHERE ID=?", id);
		ConnectionPool.updateOrLog("DELETE FROM ProcessDetails WHERE ID=?", id);
	}

	/** Template tid (ProcessTemplates) with its CPU/MEM/IC thresholds, for saving edits. */
	public DataObject getTempThresDetToSave(long tid) throws Exception
	{
		return getTempThresDetails(tid);
	}

	/** Template tid (ProcessTemplates) with its COMMONTHRESHOLDASSOCIATION/VALUES and COMMONREARMVALUES rows (CPU, MEM, IC). */
	public DataObject getTempThresDetails(long tid) throws Exception
	{
		DataObject d = load("ProcessTemplates", "TID", tid);
		for (Object id : column(TEMPLATE_ASSOCIATIONS, tid))
		{
			d.merge(load("COMMONTHRESHOLDASSOCIATION", "COMMONASSOCIATIONID", id));
			d.merge(load("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID", id));
			d.merge(load("COMMONREARMVALUES", "COMMONREARMID", id));
		}
		return d;
	}

	/** Monitor id (ProcessDetails) with its Process{CPU,MEM,InstanceCount}Threshold rows. */
	public DataObject getProcessDetails(long id) throws Exception
	{
		DataObject d = load("ProcessDetails", "ID", id);
		for (String[] t : THRESHOLDS)
			d.merge(load(t[1], "ID", id));
		return d;
	}

	/** The rows of table whose column equals value (all rows when column is null). */
	private static DataObject load(String table, String column, Object value) throws Exception
	{
		return DataAccess.get(table, column == null ? null : new Criteria(new Column(table, column), value, Criteria.EQUAL));
	}

	/**
	 * The edit page's match check: true when another monitor of the same process (on the same
	 * device; for table ProcessTemplates, another template) already uses these match options, so
	 * saving them would watch the same process twice.
	 */
	public boolean checkProcess(String table, String keyCol, Long id, Boolean matchPath, Boolean matchArgs)
	{
		boolean template = "ProcessTemplates".equalsIgnoreCase(table);
		String name = template ? "TEMPLATENAME" : "PROCESSNAME";
		String device = template ? "" : " AND o.DEVICEID=p.DEVICEID";
		List<Object> hit = column("SELECT o." + (template ? "TID" : "ID") + " FROM " + (template ? "ProcessTemplates" : "ProcessDetails") + " p JOIN " + (template ? "ProcessTemplates" : "ProcessDetails") + " o ON o." + name + "=p." + name + device
			+ " AND o." + (template ? "TID" : "ID") + "<>p." + (template ? "TID" : "ID") + " AND o.MATCHPATH=? AND o.MATCHARGS=?"
			+ " AND (? = FALSE OR o.EXECUTABLEPATH=p.EXECUTABLEPATH) AND (? = FALSE OR o.ARGUMENTS=p.ARGUMENTS) WHERE p." + (template ? "TID" : "ID") + "=?",
			matchPath, matchArgs, matchPath, matchArgs, id);
		return !hit.isEmpty();
	}

	/** The monitor's display name, "" when unknown. */
	public String getProcessDisplayName(Long id)
	{
		List<Object> names = column("SELECT DISPLAYNAME FROM ProcessDetails WHERE ID=?", id);
		return names.isEmpty() ? "" : (String)names.get(0);
	}

	/** A monitor on device moId from template tid, with the template's thresholds; its id, or null. */
	private Long applyTemplate(Long tid, long moId) throws Exception
	{
		List<Object> template = row("SELECT TEMPLATENAME, DISPLAYNAME, EXECUTABLEPATH, ARGUMENTS, MATCHPATH, MATCHARGS, PROTOCOL FROM ProcessTemplates WHERE TID=?", tid);
		if (template == null)
			return null;
		Long id = addProcess(moId, new ProcessDetails((String)template.get(0), (String)template.get(1), (String)template.get(2), (String)template.get(3), (Boolean)template.get(4), (Boolean)template.get(5)), (String)template.get(6));
		if (id == null)
			return null;
		for (String[] threshold : THRESHOLDS)
			ConnectionPool.updateOrLog("INSERT INTO " + threshold[1] + " (ID, THRESHOLDVALUE, REARMVALUE, FAILURETHRESHOLD, THRESHOLDCONDITION)"
				+ " SELECT ?, v.THRESHOLDVALUES, r.REARMVALUES, v.FAILURETHRESHOLD, COALESCE(v.THRESHOLDCONDITION, '>=') FROM COMMONTHRESHOLDASSOCIATION a"
				+ " JOIN COMMONTHRESHOLDVALUES v ON v.COMMONTHRESHOLDID=a.COMMONASSOCIATIONID LEFT JOIN COMMONREARMVALUES r ON r.COMMONREARMID=v.COMMONTHRESHOLDID"
				+ " WHERE a.COMMONPOLLID=? AND a.INSTANCE=?", id, tid, threshold[0]);
		ConnectionPool.updateOrLog("INSERT INTO ProcessTemplateAssociation (TID, ID) VALUES (?,?)", tid, id);
		return id;
	}


	/** The first column of every result row. */
	private static List<Object> column(String sql, Object... args)
	{
		try
		{
			return ConnectionPool.column(sql, args);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ArrayList<Object>();
		}
	}

	/** The columns of the first result row, or null. */
	private static List<Object> row(String sql, Object... args) throws Exception
	{
		List<Object[]> rows = ConnectionPool.query(sql, args);
		return rows.isEmpty() ? null : Arrays.asList(rows.get(0));
	}
}
