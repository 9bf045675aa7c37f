/*
 * Stand-in for the server's report period holder: the start and end of a time range.
 */
package com.adventnet.me.opmanager.server.availability;

import java.sql.Timestamp;

public class TimeObject
{
	public Timestamp startTime;
	public Timestamp endTime;

	public TimeObject(Timestamp startTime, Timestamp endTime)
	{
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String toString()
	{
		return startTime + " - " + endTime;
	}
}
