/*
 * Stand-in for the server's bulk operations: writes SNMP settings onto stored topology rows.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.util.Properties;

public class BulkOperationsUtil
{
	private static final BulkOperationsUtil INSTANCE = new BulkOperationsUtil();

	public static BulkOperationsUtil getInstance()
	{
		return INSTANCE;
	}

	/** Sets community, writeCommunity, snmpport and version on the device and its interfaces (TopoObject rows). */
	public void updateSnmpPropForMOandChildElements(String devName, Properties p) throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"UPDATE TopoObject SET COMMUNITY=?, WRITECOMMUNITY=?, SNMPPORT=?, VERSION=? WHERE NAME=? OR NAME IN (SELECT NAME FROM IpAddress WHERE PARENTNODE=?)"))
		{
			ps.setString(1, p.getProperty("community"));
			ps.setString(2, p.getProperty("writeCommunity"));
			ps.setInt(3, Integer.parseInt(p.getProperty("snmpport")));
			ps.setString(4, p.getProperty("version"));
			ps.setString(5, devName);
			ps.setString(6, devName);
			ps.executeUpdate();
		}
	}
}
