/*
 * Stand-in for the server's interface-template store: an interface's polls are PolledData rows
 * (AGENT = interface name), made from the IntfMonitorTemplate rows of its media type.
 */
package com.adventnet.me.opmanager.server.intfmonitoring;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.nms.topodb.SnmpInterface;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class IntfTemplatesDBUtil
{
	private static final IntfTemplatesDBUtil INSTANCE = new IntfTemplatesDBUtil();

	public static IntfTemplatesDBUtil getInstance()
	{
		return INSTANCE;
	}

	private static final String[] STATUS = {"NA", "Up", "Down", "Testing", "Unknown", "Dormant", "NotPresent", "LowerLayerDown"};

	/** Bits per second for octets counted over deltaTime ms; 0 when deltaTime <= 0. */
	public double calculateValueForTraffic(long octets, long deltaTime)
	{
		return deltaTime <= 0 ? 0 : octets * 8d * 1000d / deltaTime;
	}

	/** bps as a percentage of speed; 0 when speed <= 0. */
	public double calculatePercentForUtilisation(double bps, long speed)
	{
		return speed <= 0 ? 0 : bps * 100d / speed;
	}

	/** The IF-MIB name of an ifAdminStatus/ifOperStatus value; "NA" for 0 (no data) or unknown values. */
	public String getIntfStatusString(int status)
	{
		return status > 0 && status < STATUS.length ? STATUS[status] : "NA";
	}

	/** Sets "intfType" in prop (Ethernet, Serial, Loopback, Port) from an interface label. */
	public void getInterfaceOrPortTypeStringFromIfDesc(String label, java.util.Properties prop)
	{
		String lowerLabel = label == null ? "" : label.toLowerCase();
		String type = lowerLabel.contains("ethernet") || lowerLabel.startsWith("fa") || lowerLabel.startsWith("gi") || lowerLabel.startsWith("eth") ? "Ethernet"
			: lowerLabel.contains("serial") ? "Serial" : lowerLabel.contains("loopback") ? "Loopback" : lowerLabel.contains("port") ? "Port" : null;
		if (type != null)
			prop.setProperty("intfType", type);
	}

	/** True when a re-managed interface needs no new polls (it has some, or no media type); false: the caller makes them from the templates. */
	public boolean addPollForInterface(ManagedObject intf)
	{
		String media = intf instanceof SnmpInterface ? ((SnmpInterface)intf).getPhysMedia() : null;
		if (media == null || media.equals(""))
			return true;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT COUNT(*) FROM PolledData WHERE AGENT=?"))
		{
			ps.setString(1, intf.getName());
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() && rs.getInt(1) > 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/** The IntfMonitorTemplate rows of the media type (empty when there are none). */
	public DataObject getInterfaceTemplatesDOForInterfaceAddition(Long phyMediaId)
	{
		try
		{
			return DataAccess.get("IntfMonitorTemplate", new Criteria(new Column("IntfMonitorTemplate", "MEDIATYPE"), phyMediaId, Criteria.EQUAL));
		}
		catch (DataAccessException e)
		{
			e.printStackTrace();
			return DataAccess.constructDataObject();
		}
	}

	/** The device's stored interfaces by ifIndex, one Properties each (name, displayName, ifIndex, ifDescr, ifName, ifSpeed, status, adminStatus, operStatus); empty for null. */
	public java.util.Vector getInterfaceData(com.adventnet.me.opmanager.topodb.OpManagerObject device)
	{
		java.util.Vector<java.util.Properties> interfaces = new java.util.Vector<java.util.Properties>();
		if (device == null)
			return interfaces;
		String[] keys = {"name", "displayName", "ifIndex", "ifDescr", "ifName", "ifSpeed", "status", "adminStatus", "operStatus"};
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT si.NAME, mo.DISPLAYNAME, si.IFINDEX, si.IFDESCR, si.IFNAME, si.IFSPEED, mo.STATUS, si.IFADMINSTATUS, si.IFOPERSTATUS"
			+ " FROM SnmpInterface si INNER JOIN IpAddress ipa ON ipa.NAME=si.NAME INNER JOIN ManagedObject mo ON mo.NAME=si.NAME WHERE ipa.PARENTNODE=? ORDER BY si.IFINDEX"))
		{
			ps.setString(1, device.getName());
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					java.util.Properties p = new java.util.Properties();
					for (int i = 0; i < keys.length; i++)
						if (rs.getString(i + 1) != null)
							p.setProperty(keys[i], rs.getString(i + 1));
					interfaces.add(p);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return interfaces;
	}

	/** Removes the polls of the interface. */
	public void removeAllTemplateDataForInterface(String intfName)
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("DELETE FROM PolledData WHERE AGENT=?"))
		{
			ps.setString(1, intfName);
			ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
