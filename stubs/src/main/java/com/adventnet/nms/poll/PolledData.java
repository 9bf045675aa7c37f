/*
 * Stand-in for the server's polled data: one row of the PolledData table, its columns held as
 * String properties (keys in PollAPI.KEYS). PollAPI loads and saves it.
 */
package com.adventnet.nms.poll;

import java.util.Properties;

public class PolledData
{
	private long id = -1;
	private Properties props = new Properties();

	public PolledData()
	{
	}

	public PolledData(String name, String agent, String oid)
	{
		props.setProperty("name", name);
		props.setProperty("agent", agent);
		props.setProperty("oid", oid);
	}

	/** PolledData.ID; -1 until stored. */
	public long getId()
	{
		return id;
	}

	void setId(long id)
	{
		this.id = id;
	}

	public String getName()
	{
		return props.getProperty("name");
	}

	public String getAgent()
	{
		return props.getProperty("agent");
	}

	public String getOid()
	{
		return props.getProperty("oid");
	}

	/** "name\tagent\toid", the key of PollAPI.getPolledData. */
	public String getKey()
	{
		return getName() + "\t" + getAgent() + "\t" + getOid();
	}

	/** A copy of the properties. */
	public Properties getProperties()
	{
		return (Properties)props.clone();
	}

	/** Applies the properties present in p (the key fields name, agent, oid included). */
	public void setProperties(Properties p)
	{
		props.putAll(p);
	}
}
