/*
 * Links a stored credential to devices and unlinks it. The credential's type picks the mapping
 * table. SNMP credentials go through FillCredentialDetails plus a bulk update of the device's SNMP
 * settings, and other types get their map row replaced directly. Devices are given by topology
 * name and resolved to MOIDs by moId, which throws on unknown names.
 */
package com.adventnet.me.opmanager.webclient.admin.credential;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.me.opmanager.server.discovery.FillCredentialDetails;
import com.adventnet.me.opmanager.server.util.BulkOperationsUtil;
import com.adventnet.me.opmanager.server.util.CredentialsUtil;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;

/** Quick configuration of credentials: associates a stored credential with devices. */
public class CredentialQCWAction extends Action
{
	/**
	 * Makes credentialName the global credential of each device in toAssociate (an SNMP one also
	 * sets the device's SNMP settings) and removes it from each device in toDissociate.
	 */
	public void saveData(String credentialName, HttpServletRequest request, Vector toAssociate, Vector toDissociate) throws Exception
	{
		DataObject credential = CredentialsUtil.getInstance().getCredentialManagerDO(credentialName);
		if (credential.isEmpty())
			throw new IllegalArgumentException("Unknown credential: " + credentialName);
		// The ID is parsed from its string form, so whatever numeric type the column yields
		// becomes a Long; the emptiness check above guarantees a row to read.
		Long credId = Long.valueOf(credential.getFirstValue("CredentialManager", "CREDENTIALID").toString());
		String type = credential.getFirstValue("CredentialManager", "TYPE").toString().toLowerCase();
		// The table is chosen case-insensitively: "SNMPv3" lowers to "snmpv3" and starts with
		// snmp, giving SNMPCredentialMap; "Windows" gives WMICredentialMap; any other type gives
		// CLICredentialMap.
		String mapTable = type.startsWith("snmp") ? "SNMPCredentialMap" : type.equals("windows") ? "WMICredentialMap" : "CLICredentialMap";
		// the device SNMP settings a v1/v2 credential gives: the same for every device
		Properties snmpProps = null;
		// A type containing v3 leaves snmpProps null, so those devices get the credential mapping
		// but no change to their SNMP settings.
		if (mapTable.equals("SNMPCredentialMap") && type.indexOf("v3") < 0)
		{
			DataObject snmp = CredentialsUtil.getInstance().getSnmpCredentialDO(credentialName);
			if (!snmp.isEmpty())
			{
				snmpProps = new Properties();
				snmpProps.setProperty("community", snmp.getFirstValue("SnmpCredentialDetails", "READCOMMUNITY").toString());
				snmpProps.setProperty("writeCommunity", snmp.getFirstValue("SnmpCredentialDetails", "WRITECOMMUNITY").toString());
				snmpProps.setProperty("snmpport", snmp.getFirstValue("SnmpCredentialDetails", "PORT").toString());
				snmpProps.setProperty("version", snmp.getFirstValue("SnmpCredentialDetails", "VERSION").toString());
			}
		}
		for (int i = 0; i < toAssociate.size(); i++)
		{
			String device = toAssociate.get(i).toString();
			long moId = moId(device);
			if (mapTable.equals("SNMPCredentialMap"))
			{
				new FillCredentialDetails().doSNMPGlobalrelatedChanges(credId, moId);
				if (snmpProps != null)
					BulkOperationsUtil.getInstance().updateSnmpPropForMOandChildElements(device, snmpProps);
			}
			else
			{
				// Deleting all of this device's rows in the table before the add leaves it with
				// exactly one credential of this kind.
				DataAccess.delete(new Criteria(new Column(mapTable, "MOID"), Long.valueOf(moId), 0));
				DataObject mapping = DataAccess.constructDataObject();
				Row row = new Row(mapTable);
				row.set("MOID", Long.valueOf(moId));
				row.set("CREDENTIALID", credId);
				mapping.addRow(row);
				DataAccess.add(mapping);
			}
		}
		// toDissociate may be null. Only the row pairing the device with this credential is
		// deleted, so another credential mapped to that device stays. An unknown name throws
		// part-way, after the earlier devices are already changed.
		for (int i = 0; toDissociate != null && i < toDissociate.size(); i++)
			DataAccess.delete(new Criteria(new Column(mapTable, "MOID"), Long.valueOf(moId(toDissociate.get(i).toString())), 0)
				.and(new Criteria(new Column(mapTable, "CREDENTIALID"), credId, 0)));
	}

	/**
	 * Resolves a topology name to its MOID, throwing IllegalArgumentException when the topology
	 * returns no object.
	 */
	private static long moId(String device) throws Exception
	{
		ManagedObject mo = ((TopoAPI)NmsUtil.getAPI("TopoAPI")).getByName(device);
		if (mo == null)
			throw new IllegalArgumentException("Unknown device: " + device);
		return mo.getMoID();
	}
}
