package com.adventnet.me.opmanager.webclient.map.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class MapSettingsUtilTest
{
	@Test
	public void savingAViewInsertsThenUpdatesTheUsersRow() throws Exception
	{
		MapSettingsUtil util = MapSettingsUtil.getInstance();
		assertNull(util.getSelectedName("unit8", "Unit8.netmap"));
		assertTrue(util.saveSelectedView("Large", "Unit8.netmap", "unit8"));
		assertEquals("Large", util.getSelectedName("unit8", "Unit8.netmap"));
		assertTrue(util.saveSelectedView("List-ManagedObject.TYPE", "Unit8.netmap", "unit8"));
		assertEquals("List-ManagedObject.TYPE", util.getSelectedName("unit8", "Unit8.netmap"));
		try (Statement s = ConnectionPool.getInstance().getConnection().createStatement(); ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM MapViewConfig WHERE USERNAME='unit8'"))
		{
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}
}
