/*
 * Stand-in for the server's process-monitor helper. Devices are never contacted: a device's
 * running processes come from its stored record (DeviceProcess), and a WMI/CLI login succeeds
 * when it matches the device's stored login or a global credential mapped to the device.
 * Process maps are PID (Long) -> Properties{name, path, cmdLineArgs}; on failure null, with
 * the request attribute ErrorMsg (a message key; "No error" = no process table on the agent).
 */
package com.adventnet.me.opmanager.server.process;

import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.security.authorization.Coding;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class ProcessMonitorUtil
{
	private static final ProcessMonitorUtil INSTANCE = new ProcessMonitorUtil();

	public static ProcessMonitorUtil getInstance()
	{
		return INSTANCE;
	}

	/** The running processes of an SNMP agent (its host-resources table). */
	public Map showProcessUsingSNMP(String agent, HttpServletRequest request)
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT ISSNMP FROM TopoObject WHERE LOWER(NAME)=LOWER(?)"))
		{
			ps.setString(1, agent);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next() || !"true".equals(rs.getString(1)))
					return fail(request, "webclient.admin.processtemplate.snmpfailed");
			}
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

	/** Removes the alarms raised by a process monitor. */
	public void deleteProcAlarms(long processId)
	{
		try (PreparedStatement ps = connection().prepareStatement("DELETE FROM ProcessAlarm WHERE PROCESSID=?"))
		{
			ps.setLong(1, processId);
			ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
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
		String type = null;
		long moId = MODBUtil.getInstance().getMoID(agent);
		try (PreparedStatement ps = connection().prepareStatement("SELECT NAME, TYPE FROM ManagedObject WHERE MOID=?"))
		{
			ps.setLong(1, moId);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return false;
				agent = rs.getString(1);
				type = rs.getString(2);
			}
		}
		HRDetails stored = HostResourceAPI.getInstance().getObject(agent, type);
		if (stored != null && user.equals(stored.getUserName()) && password.equals(stored.getPassWord()))
			return true;
		try (PreparedStatement ps = connection().prepareStatement("SELECT c.USERNAME, c.PASSWORD FROM CommonCredential c JOIN " + mapTable + " m ON m.CREDENTIALID=c.CREDENTIALID WHERE m.MOID=?"))
		{
			ps.setLong(1, moId);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					if (user.equals(rs.getString(1)) && password.equals(Coding.convertFromBase(rs.getString(2))))
						return true;
			}
		}
		catch (java.sql.SQLException e)
		{
			// no such map table in this store
		}
		return false;
	}

	private Map processes(String agent) throws Exception
	{
		Map<Long, Properties> map = new LinkedHashMap<Long, Properties>();
		try (PreparedStatement ps = connection().prepareStatement("SELECT PID, PROCESSNAME, EXECUTABLEPATH, ARGUMENTS FROM DeviceProcess WHERE LOWER(DEVICENAME)=LOWER(?) ORDER BY PID"))
		{
			ps.setString(1, agent);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					Properties p = new Properties();
					p.setProperty("name", rs.getString(2));
					p.setProperty("path", rs.getString(3));
					p.setProperty("cmdLineArgs", rs.getString(4));
					map.put(rs.getLong(1), p);
				}
			}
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
