/*
 * Stand-in for the server's credential tests. No device is contacted: a test passes when the
 * credential given matches the one stored for that device (SNMP: the community and port of its
 * TopoObject row; CLI/WMI: the user name and password of its HostResource row), and fails with
 * an error message otherwise.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.nms.extranet.utils.server.WindowsScriptExecuter;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.security.authorization.Coding;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

public class CredentialTest
{
	/** {result "true"/"false", errMsg on failure}: the SNMP credential against the device's stored agent settings. */
	public Properties checkSnmpWithErrorMsg(String deviceName, String snmpCredName)
	{
		Properties result = new Properties();
		String[] dev = row("SELECT COMMUNITY, SNMPPORT, VERSION FROM TopoObject WHERE NAME=?", deviceName);
		String[] cred = row("SELECT d.READCOMMUNITY, d.PORT, d.VERSION FROM CredentialManager m JOIN SnmpCredentialDetails d ON d.CREDENTIALID=m.CREDENTIALID WHERE m.CREDENTIALNAME=?", snmpCredName);
		String err = null;
		if (dev == null)
			err = "Device " + deviceName + " is not known";
		else if (cred == null)
			err = "No SNMP v1/v2 credential named " + snmpCredName;
		else if (!cred[0].equals(dev[0]) || !cred[1].equals(dev[1]))
			err = "Request timed out: " + deviceName + " did not answer to the community and port of " + snmpCredName;
		result.setProperty("result", String.valueOf(err == null));
		if (err != null)
			result.setProperty("errMsg", err);
		else
			result.setProperty("version", cred[2]);
		return result;
	}

	/** The SNMP version that works with the credential, or null when the test fails. */
	public String checkSnmp(String deviceName, String snmpCredName) throws DataAccessException
	{
		return checkSnmpWithErrorMsg(deviceName, snmpCredName).getProperty("version");
	}

	/** {result, errMsg}: a Telnet/SSH login (global credential or username/password) against the device's stored login. */
	public Properties checkCLIWithErrorMsg(Properties p)
	{
		return checkLogin(p, "CLI");
	}

	/** {result, errMsg}: a WMI login (global credential or username/password) against the device's stored login. */
	public Properties checkWMIWithErrorMsg(Properties p)
	{
		return checkLogin(p, "WMI");
	}

	/** Whether the WMI login works. */
	public boolean checkWMI(Properties p)
	{
		return "true".equals(checkLogin(p, "WMI").getProperty("result"));
	}

	/** The CommonCredential row of the named credential (empty or null when unknown). */
	public DataObject getWmiCredentialDetails(String credName) throws DataAccessException
	{
		return CredentialsUtil.getInstance().getCommonCredentialDO(credName);
	}

	/** The LinuxPromptDetails and CommonCredential rows of the named credential (empty when unknown). */
	public DataObject getCliCredentialDetails(String credName) throws DataAccessException
	{
		DataObject cm = CredentialsUtil.getInstance().getCredentialManagerDO(credName);
		Object id = cm.getFirstValue("CredentialManager", "CREDENTIALID");
		DataObject d = CredentialsUtil.rows("LinuxPromptDetails", "CREDENTIALID", id);
		d.merge(CredentialsUtil.rows("CommonCredential", "CREDENTIALID", id));
		return d;
	}

	private Properties checkLogin(Properties p, String kind)
	{
		Properties result = new Properties();
		String device = p.getProperty("devicename");
		String user = p.getProperty("username", "");
		String pass = p.getProperty("password", "");
		String err = null;
		if ("true".equals(p.getProperty("global")))
		{
			String[] cred = row("SELECT c.USERNAME, c.PASSWORD FROM CredentialManager m JOIN CommonCredential c ON c.CREDENTIALID=m.CREDENTIALID WHERE m.CREDENTIALNAME=?", p.getProperty("nonSnmpCredentialName"));
			if (cred == null)
				err = "No " + kind + " credential named " + p.getProperty("nonSnmpCredentialName");
			else
			{
				user = cred[0];
				pass = Coding.convertFromBase(cred[1]);
			}
		}
		HRDetails hr = HostResourceAPI.getInstance().getObject(device, null);
		boolean localWmi = kind.equals("WMI") && user.equals("") && new WindowsScriptExecuter().isResourceLocalHost(device);
		if (err == null && !localWmi)
		{
			if (hr == null || hr.getUserName().equals(""))
				err = "No login is stored for " + device;
			else if (!hr.getUserName().equals(user) || !hr.getPassWord().equals(pass))
				err = (kind.equals("WMI") ? "WMI connection to " : "Login to ") + device + " failed: invalid user name or password";
		}
		result.setProperty("result", String.valueOf(err == null));
		if (err != null)
			result.setProperty("errMsg", err);
		return result;
	}

	/** The columns of the first row of sql (one parameter) as text, or null. */
	private static String[] row(String sql, String arg)
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(sql))
		{
			ps.setString(1, arg);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				String[] r = new String[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < r.length; i++)
					r[i] = rs.getString(i + 1);
				return r;
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
