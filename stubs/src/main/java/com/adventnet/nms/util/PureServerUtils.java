/*
 * Stand-in for the server's environment utility: the name of the database in use.
 */
package com.adventnet.nms.util;

import com.adventnet.management.transaction.ConnectionPool;

public class PureServerUtils
{
	/** The product name of the database (e.g. "H2", "MySQL", "MSSQL"). */
	public static String getDatabaseName()
	{
		try
		{
			return ConnectionPool.getInstance().getConnection().getMetaData().getDatabaseProductName();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
