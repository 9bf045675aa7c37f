/*
 * Stand-in for the server's command runner: runs one command line (no shell) in its own
 * thread and collects its standard output in stdout; error output goes to the server's log.
 */
package com.adventnet.nms.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RunCmd extends Thread
{
	public StringBuffer stdout = new StringBuffer();

	private final String cmd;

	private Process process;

	public RunCmd(String cmd)
	{
		this.cmd = cmd;
	}

	public void run()
	{
		try
		{
			ProcessBuilder builder = new ProcessBuilder(cmd.trim().split("\\s+"));
			builder.redirectError(ProcessBuilder.Redirect.INHERIT);
			process = builder.start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null)
				stdout.append(line).append("\n");
			process.waitFor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void stopCommand()
	{
		if (process != null)
			process.destroy();
		interrupt();
	}
}
