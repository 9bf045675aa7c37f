/*
 * Stand-in for the server's host-resource record: a device's login details (userName, passWord,
 * prompt, loginPrompt, passWordPrompt, port, protocol, agentName, type) as properties.
 */
package com.adventnet.me.opmanager.server.hostresource;

import java.util.Properties;

public class HRDetails
{
	private Properties props = new Properties();

	public Properties getProperties()
	{
		return (Properties)props.clone();
	}

	public void setProperties(Properties p)
	{
		props = (Properties)p.clone();
	}

	/** "" when unset. */
	public String getUserName()
	{
		return props.getProperty("userName", "");
	}

	/** "" when unset. */
	public String getPassWord()
	{
		return props.getProperty("passWord", "");
	}

	public String getType()
	{
		return props.getProperty("type", "");
	}
}
