/*
 * Stand-in for the server's process-monitor helper. Devices are never contacted: a device's
 * running processes come from its stored record (DeviceProcess), and a WMI/CLI login succeeds
 * when it matches the device's stored login or a global credential mapped to the device.
 * Process maps are PID (Long) -> Properties{name, path, cmdLineArgs}; on failure null, with
 * the request attribute ErrorMsg (a message key; "No error" = no process table on the agent).
 */
package com.adventnet.me.opmanager.server.process;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.security.authorization.Coding;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import static com.adventnet.management.transaction.ConnectionPool.column;
import static com.adventnet.management.transaction.ConnectionPool.query;

public class ProcessMonitorUtil
{
	private static ProcessMonitorUtil processMonitorUtil = null;

	public static synchronized ProcessMonitorUtil getInstance()
	{
		if (processMonitorUtil == null)
			processMonitorUtil = new ProcessMonitorUtil();
		return processMonitorUtil;
	}

	/** The running processes of an SNMP agent (its host-resources table). */
	public Map showProcessUsingSNMP(String agent, HttpServletRequest request)
	{
		try
		{
			List<Object> snmp = column("SELECT ISSNMP FROM TopoObject WHERE LOWER(NAME)=LOWER(?)", agent);
			if (snmp.isEmpty() || !"true".equals(snmp.get(0)))
				return fail(request, "webclient.admin.processtemplate.snmpfailed");
			return found(request, processes(agent), "No error");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return fail(request, "webclient.admin.processtemplate.fetchfailed");
		}
	}

	/** The running processes of a Windows host, logging in with hr's user name and password. */
	public Map showProcessUsingWMI(HRDetails hr, OpManagerObject mo, String agent, HttpServletRequest request, String type)
	{
		return login(agent, hr.getUserName(), hr.getPassWord(), "WMICredentialMap", request);
	}

	/** The running processes of a host, logging in by Telnet/SSH with its stored login hr. */
	public Map showProcessUsingCLI(String agent, HttpServletRequest request, HRDetails hr)
	{
		return login(agent, hr.getUserName(), hr.getPassWord(), "CLICredentialMap", request);
	}

	/** The running processes of login's agentName, logging in by Telnet/SSH with login's userName/passWord. */
	public Map listProcessUsingCLI(Properties login, HttpServletRequest request)
	{
		return login(login.getProperty("agentName"), login.getProperty("userName"), login.getProperty("passWord"), "CLICredentialMap", request);
	}

	public void deleteProcAlarms(long processId)
	{
		ConnectionPool.updateOrLog("DELETE FROM ProcessAlarm WHERE PROCESSID=?", processId);
	}

	/** The device with that MOID, or null. */
	public OpManagerObject getOpmObj(String moId) throws Exception
	{
		ManagedObject mo = TopoAPI.getInstance().getByName(MODBUtil.getInstance().getMONameForId(Long.valueOf(moId)));
		return mo instanceof OpManagerObject ? (OpManagerObject)mo : null;
	}

	private Map login(String agent, String user, String password, String mapTable, HttpServletRequest request)
	{
		try
		{
			if (user == null || user.length() == 0 || !loginMatches(agent, user, password == null ? "" : password, mapTable))
				return fail(request, "webclient.admin.processtemplate.loginfailed");
			return found(request, processes(agent), "webclient.admin.processtemplate.noprocess");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return fail(request, "webclient.admin.processtemplate.fetchfailed");
		}
	}

	/** True when user/password is the device's stored login, or that of a credential mapped to it in mapTable. */
	private boolean loginMatches(String agent, String user, String password, String mapTable) throws Exception
	{
		long moId = MODBUtil.getInstance().getMoID(agent);
		List<Object[]> devices = query("SELECT NAME, TYPE FROM ManagedObject WHERE MOID=?", moId);
		if (devices.isEmpty())
			return false;
		HRDetails stored = HostResourceAPI.getInstance().getObject((String) devices.get(0)[0], (String) devices.get(0)[1]);
		if (stored != null && user.equals(stored.getUserName()) && password.equals(stored.getPassWord()))
			return true;
		try
		{
			for (Object[] credential : query("SELECT c.USERNAME, c.PASSWORD FROM CommonCredential c JOIN " + mapTable + " m ON m.CREDENTIALID=c.CREDENTIALID WHERE m.MOID=?", moId))
				if (user.equals(credential[0]) && password.equals(Coding.convertFromBase((String) credential[1])))
					return true;
		}
		catch (SQLException e)
		{
			// no such map table in this store
		}
		return false;
	}

	private Map processes(String agent) throws Exception
	{
		Map<Long, Properties> map = new LinkedHashMap<Long, Properties>();
		for (Object[] process : query("SELECT PID, PROCESSNAME, EXECUTABLEPATH, ARGUMENTS FROM DeviceProcess WHERE LOWER(DEVICENAME)=LOWER(?) ORDER BY PID", agent))
		{
			Properties details = new Properties();
			details.setProperty("name", (String) process[1]);
			details.setProperty("path", (String) process[2]);
			details.setProperty("cmdLineArgs", (String) process[3]);
			map.put((Long) process[0], details);
		}
		return map;
	}

	/** processes, also as request attribute processList; or a failure when there are none. */
	private static Map found(HttpServletRequest request, Map processes, String emptyKey)
	{
		if (processes.isEmpty())
			return fail(request, emptyKey);
		if (request != null)
			request.setAttribute("processList", processes);
		return processes;
	}

	private static Map fail(HttpServletRequest request, String messageKey)
	{
		if (request != null)
			request.setAttribute("ErrorMsg", messageKey);
		return null;
	}
}
