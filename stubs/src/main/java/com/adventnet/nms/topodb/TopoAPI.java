/*
 * Stand-in for the server's topology API: loads and saves topology objects in the tables
 * ManagedObject, TopoObject, OpManagerObject, SnmpInterface, IpAddress, SnmpNode, PortObject and
 * ManagedGroupObject on ConnectionPool's shared connection (no cache). Locks are no-ops.
 */
package com.adventnet.nms.topodb;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.topodb.DCObject;
import com.adventnet.me.opmanager.topodb.OpManagerObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class TopoAPI
{
	private static final TopoAPI INSTANCE = new TopoAPI();

	/** Every table keyed by an object's NAME; ManagedObject last. */
	private static final String[] TABLES = {"SnmpInterface", "IpAddress", "SnmpNode", "PortObject", "ManagedGroupObject", "OpManagerObject", "TopoObject", "ManagedObject"};

	public static TopoAPI getInstance()
	{
		return INSTANCE;
	}

	/** The object named name as its subclass, or null when unknown. */
	public synchronized ManagedObject getByName(String name) throws SQLException
	{
		if (name == null)
			return null;
		Connection c = connection();
		Object[] mo = ManagedObject.select(c, "ManagedObject", new String[] {"CLASSNAME"}, name);
		if (mo == null)
			return null;
		ManagedObject o;
		Object[] opm;
		if (ManagedObject.select(c, "SnmpInterface", new String[] {"NAME"}, name) != null)
			o = new SnmpInterface();
		else if ((opm = ManagedObject.select(c, "OpManagerObject", new String[] {"CATEGORY"}, name)) != null)
			o = "DomainController".equals(opm[0]) || "DCObject".equals(mo[0]) ? new DCObject() : new OpManagerObject();
		else if (ManagedObject.select(c, "TopoObject", new String[] {"NAME"}, name) != null)
			o = new TopoObject();
		else if (name.endsWith("_bv") || ManagedObject.select(c, "ManagedGroupObject", new String[] {"NAME"}, name) != null)
			o = new ManagedGroupObject();
		else
			o = new ManagedObject();
		o.setName(name);
		return o.load(c) ? o : null;
	}

	public ManagedObject checkOut(String name) throws SQLException
	{
		return getByName(name);
	}

	public ManagedObject checkOut(String name, int timeout) throws SQLException
	{
		return getByName(name);
	}

	/** Saves all fields of o (inserting its rows when absent). The flags are not used. */
	public synchronized void updateObject(ManagedObject o, boolean notify, boolean unlock) throws SQLException
	{
		o.store(connection());
	}

	public void updateObject(ManagedObject o) throws SQLException
	{
		updateObject(o, true, true);
	}

	public void unlock(ManagedObject o)
	{
	}

	/** Removes o's rows; null is a no-op. The Java object keeps its fields. */
	public void deleteObject(ManagedObject o) throws SQLException
	{
		if (o != null)
			deleteRows(o.getName());
	}

	public void deleteObject(ManagedObject o, boolean notify, boolean recursive) throws SQLException
	{
		deleteObject(o);
	}

	/** Removes the object and its children (interfaces by IpAddress.PARENTNODE, others by PARENTKEY). */
	public synchronized void deleteObjectAndSubElements(String name) throws SQLException
	{
		for (String child : names("SELECT NAME FROM IpAddress WHERE PARENTNODE=? UNION SELECT NAME FROM ManagedObject WHERE PARENTKEY=?", name, name))
			deleteRows(child);
		deleteRows(name);
	}

	/** Names of the objects whose properties hold every criterion; never null. */
	public synchronized Vector getObjectNamesWithProps(Properties criteria) throws SQLException
	{
		String parent = criteria.getProperty("parentNode");
		Vector<String> candidates = parent != null ? names("SELECT NAME FROM IpAddress WHERE PARENTNODE=? ORDER BY NAME", parent) : names("SELECT NAME FROM ManagedObject ORDER BY NAME");
		Vector<String> result = new Vector<String>();
		for (String name : candidates)
		{
			ManagedObject o = getByName(name);
			if (o == null)
				continue;
			Properties p = o.getProperties();
			boolean match = true;
			for (String key : criteria.stringPropertyNames())
				match &= criteria.getProperty(key).equals(p.getProperty(key));
			if (match)
				result.add(name);
		}
		return result;
	}

	/** Writes ManagedObject.MANAGED for name (DBServer.topodb). */
	public synchronized void setManaged(String name, boolean managed) throws SQLException
	{
		ConnectionPool.update("UPDATE ManagedObject SET MANAGED=? WHERE NAME=?", String.valueOf(managed), name);
	}

	/** Lock timeout in seconds for checkOut(String, int). */
	public int getLockTimeout()
	{
		return 30;
	}

	private void deleteRows(String name) throws SQLException
	{
		for (String table : TABLES)
			ConnectionPool.update("DELETE FROM " + table + " WHERE NAME=?", name);
	}

	private Vector<String> names(String sql, String... args) throws SQLException
	{
		Vector<String> result = new Vector<String>();
		for (Object name : ConnectionPool.column(sql, (Object[]) args))
			result.add((String) name);
		return result;
	}
}
