/*
 * Stand-in for the server's interface poll handler: turns an interface's monitor templates into
 * PolledData rows (AGENT = interface name) for the caller to store.
 */
package com.adventnet.me.opmanager.server.intfmonitoring;

import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;

public class IntfDataPollHandler
{
	private static final IntfDataPollHandler INSTANCE = new IntfDataPollHandler();

	public static IntfDataPollHandler getInstance()
	{
		return INSTANCE;
	}

	/** Adds to wdo one PolledData row per IntfMonitorTemplate row of templatesDO for the interface moId. */
	public void updateRowForMonitorValues(DataObject templatesDO, DataObject wdo, Long moId, Long phyMediaId, boolean add)
	{
		if (templatesDO == null)
			return;
		try
		{
			String name = MODBUtil.getInstance().getMONameForId(moId);
			if (name == null)
				return;
			for (Iterator i = templatesDO.getRows("IntfMonitorTemplate"); i.hasNext();)
			{
				Row template = (Row)i.next();
				Row poll = new Row("PolledData");
				poll.set("NAME", template.get("MONITORNAME"));
				poll.set("AGENT", name);
				poll.set("OID", template.get("MONITOROID"));
				poll.set("PERIOD", template.get("MONITORINTERVAL"));
				poll.set("LABEL", template.get("MONITORNAME"));
				wdo.addRow(poll);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
