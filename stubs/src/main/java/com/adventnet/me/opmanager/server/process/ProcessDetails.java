/*
 * Stand-in for the server's process-monitor description: the process to watch and how it is matched.
 */
package com.adventnet.me.opmanager.server.process;

public class ProcessDetails
{
	private final String name;
	private final String displayName;
	private final String path;
	private final String args;
	private final boolean matchPath;
	private final boolean matchArgs;

	public ProcessDetails(String name, String displayName, String path, String args, boolean matchPath, boolean matchArgs)
	{
		this.name = name;
		this.displayName = displayName;
		this.path = path == null ? "" : path;
		this.args = args == null ? "" : args;
		this.matchPath = matchPath;
		this.matchArgs = matchArgs;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getPath()
	{
		return path;
	}

	public String getArgs()
	{
		return args;
	}

	public boolean isMatchPath()
	{
		return matchPath;
	}

	public boolean isMatchArgs()
	{
		return matchArgs;
	}
}
