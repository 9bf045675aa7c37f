/*
 * Stand-in for the server's mail-server settings: the primary row of MailServerDetails.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

public class MailServerHandler
{
	private static final MailServerHandler INSTANCE = new MailServerHandler();

	public static MailServerHandler getInstance()
	{
		return INSTANCE;
	}

	/** {mailserver, port, emailid, fromemailid[, username, password]} of the primary mail server, or null when none is configured. */
	public Properties getPrimaryMailServer()
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT SERVERNAME, PORT, EMAILID, FROMEMAILID, USERNAME, PASSWORD FROM MailServerDetails WHERE ISPRIMARY='true' ORDER BY SERVERNAME"))
		{
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				Properties p = new Properties();
				p.setProperty("mailserver", rs.getString(1));
				p.setProperty("port", String.valueOf(rs.getInt(2)));
				p.setProperty("emailid", rs.getString(3));
				p.setProperty("fromemailid", rs.getString(4));
				if (rs.getString(5) != null)
					p.setProperty("username", rs.getString(5));
				if (rs.getString(6) != null)
					p.setProperty("password", rs.getString(6));
				return p;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
