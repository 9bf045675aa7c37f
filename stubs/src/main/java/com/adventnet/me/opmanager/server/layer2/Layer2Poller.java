/*
 * Stand-in for the server's layer-2 (bridge/port table) poller: no device is contacted; a
 * reschedule only records the request in L2CollectionRun.
 */
package com.adventnet.me.opmanager.server.layer2;

public class Layer2Poller
{
	private static final Layer2Poller INSTANCE = new Layer2Poller();

	public static Layer2Poller getInstance()
	{
		return INSTANCE;
	}

	/** Asks for an early layer-2 collection. */
	public void reScheduleDataCollection()
	{
		L2MapDBUtil.getInstance().requestCollection();
	}
}
