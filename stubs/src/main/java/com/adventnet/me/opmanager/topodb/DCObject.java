/*
 * Stand-in for the server's domain-controller object: an OpManagerObject whose row also
 * holds the AD store file path and drive (OpManagerObject.ADSTOREFILEPATH, ADSTOREDRIVE).
 */
package com.adventnet.me.opmanager.topodb;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class DCObject extends OpManagerObject
{
	protected String adStoreFilePath = "";
	protected String adStoreDrive = "";

	/** Never null; "" when unknown. */
	public String getADStoreFilePath()
	{
		return adStoreFilePath;
	}

	public void setADStoreFilePath(String path)
	{
		adStoreFilePath = path == null ? "" : path;
	}

	public void setADStoreDrive(String drive)
	{
		adStoreDrive = drive == null ? "" : drive;
	}

	public Properties getProperties()
	{
		Properties p = super.getProperties();
		put(p, "ADStoreFilePath", adStoreFilePath);
		put(p, "ADStoreDrive", adStoreDrive);
		return p;
	}

	public void setProperties(Properties p)
	{
		super.setProperties(p);
		setADStoreFilePath(p.getProperty("ADStoreFilePath", adStoreFilePath));
		setADStoreDrive(p.getProperty("ADStoreDrive", adStoreDrive));
	}

	protected boolean load(Connection c) throws SQLException
	{
		if (!super.load(c))
			return false;
		Object[] r = select(c, "OpManagerObject", new String[] {"ADSTOREFILEPATH", "ADSTOREDRIVE"}, name);
		if (r != null)
		{
			setADStoreFilePath(str(r[0]));
			setADStoreDrive(str(r[1]));
		}
		return true;
	}

	protected void store(Connection c) throws SQLException
	{
		super.store(c);
		upsert(c, "OpManagerObject", name, new String[] {"ADSTOREFILEPATH", "ADSTOREDRIVE"}, new Object[] {adStoreFilePath, adStoreDrive});
	}
}
