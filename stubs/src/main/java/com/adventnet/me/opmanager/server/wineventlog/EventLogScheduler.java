/*
 * Stand-in for the server's Windows event-log poll scheduler. Reading a host's event log is not
 * rebuilt: the queued runs are the EventLogRunnable rows (EventLogDBUtil).
 */
package com.adventnet.me.opmanager.server.wineventlog;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.BadInitializeException;

public class EventLogScheduler
{
	private static EventLogScheduler eventLogScheduler = null;

	public static synchronized EventLogScheduler getInstance()
	{
		if (eventLogScheduler == null)
			eventLogScheduler = new EventLogScheduler();
		return eventLogScheduler;
	}

	/** Starts (true) or stops the scheduler; it cannot start without the run queue's database. */
	public void setActive(boolean on) throws BadInitializeException
	{
		if (on)
		{
			try
			{
				ConnectionPool.getInstance().getConnection();
			}
			catch (Exception e)
			{
				throw new BadInitializeException("event-log run queue not available: " + e);
			}
		}
	}
}
