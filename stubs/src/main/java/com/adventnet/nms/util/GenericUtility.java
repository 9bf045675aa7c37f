/*
 * Stand-in for the server's generic utilities: user authorization from the UserPermissions
 * table (OPERATION '*' allows every operation) and severity colours.
 */
package com.adventnet.nms.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.severity.SeverityInfo;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class GenericUtility
{
	/** True when user may perform operation (a row for it or for '*'). */
	public static boolean isAuthorized(String user, String operation)
	{
		if (user == null)
			return false;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT COUNT(*) FROM UserPermissions WHERE USERNAME=? AND (OPERATION=? OR OPERATION='*')"))
		{
			ps.setString(1, user);
			ps.setString(2, operation);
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

	/** The colour of a severity number given as text; the clear colour when unknown. */
	public static Color getColor(String severity)
	{
		Color c = null;
		try
		{
			c = SeverityInfo.getInstance().getColor(Integer.parseInt(severity.trim()));
		}
		catch (Exception e)
		{
		}
		return c != null ? c : SeverityInfo.getInstance().getColor(5);
	}

	/** "#RRGGBB" for c, or null for null. */
	public static String getHtmlColor(Color c)
	{
		return c == null ? null : String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
	}
}
