/*
 * Stand-in for the server's credential store: global SNMP, Windows and Linux credentials in
 * CredentialManager plus SnmpCredentialDetails, CommonCredential (password base-coded) and
 * LinuxPromptDetails.
 */
package com.adventnet.me.opmanager.server.discovery;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.security.authorization.Coding;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.connection;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class FillCredentialDetails
{
	private static final String[] DETAIL_TABLES = {"SnmpCredentialDetails", "CommonCredential", "LinuxPromptDetails", "SNMPV3CREDENTIALDETAILS", "SNMPCredentialMap", "CLICredentialMap", "WMICredentialMap"};

	/** "windows", "linux", "snmp" -> a new Vector of the credential names of that kind, by name. */
	public java.util.HashMap getCredentialsByType() throws SQLException
	{
		java.util.HashMap byType = new java.util.HashMap();
		for (String kind : new String[] {"windows", "linux", "snmp"})
			byType.put(kind, new Vector());
		try (PreparedStatement ps = connection().prepareStatement("SELECT CREDENTIALNAME, LOWER(TYPE) FROM CredentialManager ORDER BY CREDENTIALNAME");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				Vector names = (Vector)byType.get(rs.getString(2).startsWith("snmp") ? "snmp" : rs.getString(2));
				if (names != null)
					names.add(rs.getString(1));
			}
		}
		return byType;
	}

	/** One Properties {name, description, type} per stored credential, by name; SNMP types read "SNMP v1"/"SNMP v2". */
	public Vector getCredentialTable() throws SQLException
	{
		Vector table = new Vector();
		try (PreparedStatement ps = connection().prepareStatement("SELECT c.CREDENTIALNAME, c.DESCRIPTION, c.TYPE, s.VERSION FROM CredentialManager c"
			+ " LEFT JOIN SnmpCredentialDetails s ON s.CREDENTIALID=c.CREDENTIALID ORDER BY c.CREDENTIALNAME");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				Properties p = new Properties();
				p.setProperty("name", rs.getString(1));
				p.setProperty("description", rs.getString(2));
				p.setProperty("type", rs.getString(4) != null && rs.getString(3).equalsIgnoreCase("SNMP v1/v2") ? "SNMP " + rs.getString(4) : rs.getString(3));
				table.add(p);
			}
		}
		return table;
	}

	/** True when name is a usable name that no stored credential has (names compared without case). */
	public boolean checkName(String name) throws SQLException
	{
		if (name == null || name.trim().length() == 0)
			return false;
		return getCredentialId(name) == null;
	}

	/** The id of the credential called name (without regard to case), or null. */
	Long getCredentialId(String name) throws SQLException
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT CREDENTIALID FROM CredentialManager WHERE LOWER(CREDENTIALNAME)=LOWER(?)"))
		{
			ps.setString(1, name == null ? null : name.trim());
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getLong(1) : null;
			}
		}
	}

	/** The CredentialManager row of the credential called name (empty when unknown). */
	public DataObject getCredentialManagerDO(String name) throws Exception
	{
		return rowsOf("CredentialManager", name);
	}

	/** The SnmpCredentialDetails row of the credential called name. */
	public DataObject getSnmpDO(String name) throws Exception
	{
		return rowsOf("SnmpCredentialDetails", name);
	}

	/** The CommonCredential row of the credential called name, its PASSWORD in clear. */
	public DataObject getWinDO(String name) throws Exception
	{
		DataObject d = rowsOf("CommonCredential", name);
		Row row = d.getRow("CommonCredential");
		if (row != null && row.get("PASSWORD") != null)
			row.set("PASSWORD", Coding.convertFromBase(row.get("PASSWORD").toString()));
		return d;
	}

	/** The LinuxPromptDetails row of the credential called name. */
	public DataObject getLinDO(String name) throws Exception
	{
		return rowsOf("LinuxPromptDetails", name);
	}

	private DataObject rowsOf(String table, String name) throws SQLException, DataAccessException
	{
		Long id = getCredentialId(name);
		return DataAccess.get(table, new Criteria(new Column(table, "CREDENTIALID"), id == null ? Long.valueOf(-1) : id, Criteria.EQUAL));
	}

	/** Maps the global SNMP credential credId to the device moId (SNMPCredentialMap insert or update). */
	public void doSNMPGlobalrelatedChanges(Long credId, long moId) throws SQLException
	{
		try (PreparedStatement ps = connection().prepareStatement("MERGE INTO SNMPCredentialMap (MOID, CREDENTIALID) KEY (MOID) VALUES (?, ?)"))
		{
			ps.setLong(1, moId);
			ps.setLong(2, credId.longValue());
			ps.executeUpdate();
		}
	}

	/** The name of the credential with that id, or null. */
	public String getCredentialName(long credentialId)
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT CREDENTIALNAME FROM CredentialManager WHERE CREDENTIALID=?"))
		{
			ps.setLong(1, credentialId);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * op "add": stores a new credential from p (credentialName, description, credentialType
	 * "Windows"|"Linux"|"SNMP..."; username, password; version, readCommunity, writeCommunity,
	 * port; prompt, loginPrompt, passwordPrompt, protocol).
	 */
	public synchronized void updateCredentials(Properties p, String op) throws SQLException
	{
		if (!"add".equals(op))
			throw new IllegalArgumentException("Unsupported operation: " + op);
		String name = p.getProperty("credentialName");
		if (!checkName(name))
			throw new IllegalArgumentException("Credential name taken or empty: " + name);
		String kind = p.getProperty("credentialType", "").trim().toLowerCase();
		boolean snmp = kind.startsWith("snmp");
		if (!snmp && !kind.equals("windows") && !kind.equals("linux"))
			throw new IllegalArgumentException("Unknown credential type: " + p.getProperty("credentialType"));
		String version = "v1".equalsIgnoreCase(p.getProperty("version")) ? "v1" : "v2";
		String port = p.getProperty("port", "").trim();
		int snmpPort = port.length() == 0 ? 161 : Integer.parseInt(port);
		String protocol = p.getProperty("protocol", "Telnet");

		Connection c = connection();
		long id;
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO CredentialManager (CREDENTIALNAME, TYPE, DESCRIPTION) VALUES (?, ?, ?)", Statement.RETURN_GENERATED_KEYS))
		{
			ps.setString(1, name.trim());
			ps.setString(2, snmp ? "SNMP v1/v2" : kind.equals("windows") ? "Windows" : "Linux");
			ps.setString(3, p.getProperty("description", ""));
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys())
			{
				rs.next();
				id = rs.getLong(1);
			}
		}
		try
		{
			if (snmp)
				update("INSERT INTO SnmpCredentialDetails (CREDENTIALID, READCOMMUNITY, WRITECOMMUNITY, PORT, VERSION) VALUES (?, ?, ?, ?, ?)",
					id, p.getProperty("readCommunity", ""), p.getProperty("writeCommunity", ""), snmpPort, version);
			else
				update("INSERT INTO CommonCredential (CREDENTIALID, USERNAME, PASSWORD) VALUES (?, ?, ?)",
					id, p.getProperty("username", ""), Coding.convertToBase(p.getProperty("password", "")));
			if (kind.equals("linux"))
				update("INSERT INTO LinuxPromptDetails (CREDENTIALID, PROMPT, LOGINPROMPT, PASSWORDPROMPT, PROTOCOL, PORTNUMBER) VALUES (?, ?, ?, ?, ?, ?)",
					id, p.getProperty("prompt", ""), p.getProperty("loginPrompt", ""), p.getProperty("passwordPrompt", ""), protocol, protocol.equalsIgnoreCase("SSH") ? 22 : 23);
		}
		catch (SQLException e)
		{
			delete(new String[] {name});
			throw e;
		}
	}

	/** Deletes the named credentials with their details and device mappings; unknown names are skipped. */
	public synchronized void delete(String[] names) throws SQLException
	{
		for (String name : names)
		{
			Long id = getCredentialId(name);
			if (id == null)
				continue;
			for (String table : DETAIL_TABLES)
				update("DELETE FROM " + table + " WHERE CREDENTIALID=?", id);
			update("DELETE FROM CredentialManager WHERE CREDENTIALID=?", id);
		}
	}
}
