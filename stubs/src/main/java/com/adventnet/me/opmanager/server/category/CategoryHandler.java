/*
 * Stand-in for the server's device-category handler: categories and their parents are the rows
 * of CategoryDefinition and ParentCategory.
 */
package com.adventnet.me.opmanager.server.category;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CategoryHandler
{
	private static final CategoryHandler INSTANCE = new CategoryHandler();

	public static CategoryHandler getInstance()
	{
		return INSTANCE;
	}

	/** The device category map viewId shows (table CategoryMapView), or null when it is not a category map. */
	public String getCategoryForMap(String viewId) throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT CATEGORY FROM CategoryMapView WHERE MAPNAME=?"))
		{
			ps.setString(1, viewId);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** The parent category of category, or category itself when it has none. */
	public String getParentCategory(String category) throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT p.PARENTNAME FROM CategoryDefinition c JOIN ParentCategory p ON p.CATEGORYID=c.CATEGORYID WHERE c.CATEGORYNAME=?"))
		{
			ps.setString(1, category);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : category;
			}
		}
	}
}
