/*
 * Stand-in for the server's Windows-management store: whether a device has stored login
 * details (its host-resource login, or a global credential mapped to it).
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class WindowsMgmtDBUtil
{
	private static final WindowsMgmtDBUtil INSTANCE = new WindowsMgmtDBUtil();

	public static WindowsMgmtDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** True when the device has a stored login with a user name, or a WMI/CLI credential mapped to it. */
	public boolean doesLoginDetailsPresent(String deviceName)
	{
		try
		{
			String type;
			long moId;
			try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT TYPE, MOID FROM ManagedObject WHERE NAME=?"))
			{
				ps.setString(1, deviceName);
				try (ResultSet rs = ps.executeQuery())
				{
					if (!rs.next())
						return false;
					type = rs.getString(1);
					moId = rs.getLong(2);
				}
			}
			HRDetails hr = HostResourceAPI.getInstance().getObject(deviceName, type);
			if (hr != null && hr.getUserName() != null && hr.getUserName().length() > 0)
				return true;
			for (String table : new String[] {"WMICredentialMap", "CLICredentialMap"})
				if (!CredentialsUtil.getInstance().getnonSnmpCredMapDO(table, moId).isEmpty())
					return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
