/*
 * Stand-in for the server's SNMP v3 credential queue: the job is applied at once (no device is
 * asked): each device is mapped to the credential and set to v3.
 */
package com.adventnet.me.opmanager.server.discovery;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.Vector;

public class SnmpV3CredentialManager
{
	private static final SnmpV3CredentialManager INSTANCE = new SnmpV3CredentialManager();

	public static SnmpV3CredentialManager getInstance()
	{
		return INSTANCE;
	}

	/** Applies credential CREDENTIALID to the devices of DEVICELIST. */
	public void addToV3CredentialsToBeUpdatedFirstInQueue(Properties job) throws Exception
	{
		Connection c = ConnectionPool.getInstance().getConnection();
		long credId = ((Number)job.get("CREDENTIALID")).longValue();
		for (Object device : (Vector)job.get("DEVICELIST"))
		{
			try (PreparedStatement ps = c.prepareStatement("MERGE INTO SNMPCredentialMap (MOID, CREDENTIALID) KEY (MOID) SELECT MOID, ? FROM ManagedObject WHERE NAME=?"))
			{
				ps.setLong(1, credId);
				ps.setString(2, device.toString());
				ps.executeUpdate();
			}
			try (PreparedStatement ps = c.prepareStatement("UPDATE TopoObject SET VERSION='v3' WHERE NAME=?"))
			{
				ps.setString(1, device.toString());
				ps.executeUpdate();
			}
		}
	}
}
