/*
 * Stand-in for the server's OID helper.
 */
package com.adventnet.me.opmanager.server.util;

public class OIDDataUtil
{
	private static final OIDDataUtil INSTANCE = new OIDDataUtil();

	public static OIDDataUtil getInstance()
	{
		return INSTANCE;
	}

	/** oid with the SNMP instance appended ("oid.instance"); the instance alone when oid is null or empty. */
	public String getInstanceAppendedOID(String oid, String instance)
	{
		if (oid == null || oid.equals(""))
			return instance;
		return oid.endsWith(".") ? oid + instance : oid + "." + instance;
	}
}
