/*
 * Stand-in for the server's credential utility: the stored credentials (CredentialManager and
 * its detail tables) and their device mappings (SNMPCredentialMap, CLICredentialMap,
 * WMICredentialMap), read as DataObjects through the persistence stand-in.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

public class CredentialsUtil
{
	private static final CredentialsUtil INSTANCE = new CredentialsUtil();

	public static CredentialsUtil getInstance()
	{
		return INSTANCE;
	}

	/** The SNMPCredentialMap row of the device (empty when it has no global SNMP credential). */
	public DataObject getSnmpCredMapDO(long moId) throws DataAccessException
	{
		return rows("SNMPCredentialMap", "MOID", new Long(moId));
	}

	/** The row of mapTable (CLICredentialMap or WMICredentialMap) of the device; never null. */
	public DataObject getnonSnmpCredMapDO(String mapTable, long moId) throws DataAccessException
	{
		return rows(mapTable, "MOID", new Long(moId));
	}

	/** The SNMP details (SnmpCredentialDetails, or SNMPV3CREDENTIALDETAILS for v3) of the named credential; empty when unknown. */
	public DataObject getSnmpCredentialDO(String credName) throws DataAccessException
	{
		DataObject cm = getCredentialManagerDO(credName);
		if (cm.isEmpty())
			return cm;
		Object id = cm.getFirstValue("CredentialManager", "CREDENTIALID");
		boolean v3 = "SNMP v3".equalsIgnoreCase(String.valueOf(cm.getFirstValue("CredentialManager", "TYPE")));
		return rows(v3 ? "SNMPV3CREDENTIALDETAILS" : "SnmpCredentialDetails", "CREDENTIALID", id);
	}

	/** The CommonCredential row (USERNAME, base-coded PASSWORD) of the named credential, or null when unknown. */
	public DataObject getCommonCredentialDO(String credName) throws DataAccessException
	{
		DataObject cm = getCredentialManagerDO(credName);
		if (cm.isEmpty())
			return null;
		DataObject cc = rows("CommonCredential", "CREDENTIALID", cm.getFirstValue("CredentialManager", "CREDENTIALID"));
		return cc.isEmpty() ? null : cc;
	}

	/** The CredentialManager row of the named credential (empty when unknown). */
	public DataObject getCredentialManagerDO(String credName) throws DataAccessException
	{
		return rows("CredentialManager", "CREDENTIALNAME", credName);
	}

	static DataObject rows(String table, String column, Object value) throws DataAccessException
	{
		return DataAccess.get(table, new Criteria(new Column(table, column), value, Criteria.EQUAL));
	}
}
