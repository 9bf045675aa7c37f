/*
 * Stand-in for the server's interface poll handler: turns an interface's monitor templates into
 * PolledData rows (AGENT = interface name) for the caller to store.
 */
package com.adventnet.me.opmanager.server.intfmonitoring;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
			String name = null;
			try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT NAME FROM ManagedObject WHERE MOID=?"))
			{
				ps.setLong(1, moId);
				try (ResultSet rs = ps.executeQuery())
				{
					if (rs.next())
						name = rs.getString(1);
				}
			}
			if (name == null)
				return;
			for (Iterator i = templatesDO.getRows("IntfMonitorTemplate"); i.hasNext();)
			{
				Row t = (Row)i.next();
				Row r = new Row("PolledData");
				r.set("NAME", t.get("MONITORNAME"));
				r.set("AGENT", name);
				r.set("OID", t.get("MONITOROID"));
				r.set("PERIOD", t.get("MONITORINTERVAL"));
				r.set("LABEL", t.get("MONITORNAME"));
				wdo.addRow(r);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
