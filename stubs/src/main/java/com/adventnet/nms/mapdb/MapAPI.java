/*
 * Stand-in for the server's map API: maps (table MapDB), their symbols (table MapSymbol) and
 * links (table MapLink) on ConnectionPool's shared connection. Properties with a column of
 * their own are stored there, all others in the PROPS column (java.util.Properties text).
 * A symbol's or link's "status" is the live ManagedObject.STATUS of its objName when that
 * object exists, else the stored SEVERITY.
 */
package com.adventnet.nms.mapdb;

import com.adventnet.management.transaction.ConnectionPool;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.connection;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class MapAPI
{
	private static final MapAPI INSTANCE = new MapAPI();

	/** Property -> column of MapSymbol and MapLink (status is SEVERITY). */
	private static final String[][] SYMBOL_COLS = {{"name", "NAME"}, {"objName", "OBJNAME"}, {"label", "LABEL"}, {"type", "SYMTYPE"},
		{"iconName", "ICONNAME"}, {"objType", "OBJTYPE"}, {"x", "X"}, {"y", "Y"}, {"width", "WIDTH"}, {"height", "HEIGHT"},
		{"parentName", "PARENTNAME"}, {"status", "SEVERITY"}};
	private static final String[][] LINK_COLS = {{"name", "LINKNAME"}, {"objName", "OBJNAME"}, {"label", "LABEL"}, {"source", "SOURCE"},
		{"dest", "DEST"}, {"thickness", "THICKNESS"}, {"parentName", "PARENTNAME"}, {"status", "SEVERITY"}};

	public static MapAPI getInstance()
	{
		return INSTANCE;
	}

	/** The map named mapName, or null when there is none. */
	public synchronized MapDB getMap(String mapName) throws SQLException
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT LABEL, TOPOLOGY, IMAGENAME, PROPS FROM MapDB WHERE NAME=?"))
		{
			ps.setString(1, mapName);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				MapDB map = new MapDB(mapName);
				map.setLabel(rs.getString(1));
				map.setCurrentTopology(rs.getString(2));
				map.setImageName(rs.getString(3));
				map.getUserProperties().putAll(parse(rs.getString(4)));
				return map;
			}
		}
	}

	public boolean doesTheMapExist(String mapName) throws SQLException
	{
		return getMap(mapName) != null;
	}

	/** Creates map, or updates its label, layout, image and user properties. */
	public synchronized boolean addMap(MapDB map) throws SQLException
	{
		Object[] values = {map.getLabel(), map.getCurrentTopology(), map.getImageName(), format(map.getUserProperties()), map.getName()};
		if (update("UPDATE MapDB SET LABEL=?, TOPOLOGY=?, IMAGENAME=?, PROPS=? WHERE NAME=?", values) == 0)
			update("INSERT INTO MapDB (LABEL, TOPOLOGY, IMAGENAME, PROPS, NAME) VALUES (?,?,?,?,?)", values);
		return true;
	}

	/** Removes the map with its symbols and links; false when it did not exist. */
	public synchronized boolean deleteMap(String mapName) throws SQLException
	{
		update("DELETE FROM MapSymbol WHERE MAPNAME=?", mapName);
		update("DELETE FROM MapLink WHERE MAPNAME=?", mapName);
		return update("DELETE FROM MapDB WHERE NAME=?", mapName) > 0;
	}

	/** The map's symbols in the order they were added, each with mapName and status. */
	public synchronized Vector<Properties> getSymbols(String mapName) throws SQLException
	{
		return select("MapSymbol", SYMBOL_COLS, "s.MAPNAME=?", mapName);
	}

	/** The map's links in the order they were added, each with mapName and status. */
	public synchronized Vector<Properties> getLinks(String mapName) throws SQLException
	{
		return select("MapLink", LINK_COLS, "s.MAPNAME=?", mapName);
	}

	/** The map's symbols (cls "MapSymbol") or links ("MapLink") as objects. */
	public Vector getMapObjects(String mapName, String cls) throws SQLException
	{
		Vector objects = new Vector();
		if ("MapLink".equals(cls))
			for (Properties p : getLinks(mapName))
				objects.add(new MapLink(p));
		else
			for (Properties p : getSymbols(mapName))
				objects.add(new MapSymbol(p));
		return objects;
	}

	/** The symbol's properties (with mapName and status), or null when it is not on the map. */
	public synchronized Properties getSymbolProperties(String mapName, String symbolName) throws SQLException
	{
		Vector<Properties> symbols = select("MapSymbol", SYMBOL_COLS, "s.MAPNAME=? AND s.NAME=?", mapName, symbolName);
		return symbols.isEmpty() ? null : symbols.get(0);
	}

	/** Adds a symbol (p needs "name"); false when the map does not exist or already has it. */
	public synchronized boolean addSymbol(String mapName, Properties p) throws SQLException
	{
		if (p.getProperty("name") == null || !doesTheMapExist(mapName) || getSymbolProperties(mapName, p.getProperty("name")) != null)
			return false;
		write("MapSymbol", SYMBOL_COLS, mapName, p, false);
		return true;
	}

	/** Sets the properties in p (which names the symbol by "name") on the stored symbol. */
	public synchronized void updateSymbol(String mapName, Properties p) throws SQLException
	{
		Properties stored = getSymbolProperties(mapName, p.getProperty("name"));
		if (stored == null)
			return;
		stored.putAll(p);
		write("MapSymbol", SYMBOL_COLS, mapName, stored, true);
	}

	/** Removes the symbol and the links that end at it; false when it was not on the map. */
	public synchronized boolean deleteSymbol(String mapName, String symbolName) throws SQLException
	{
		update("DELETE FROM MapLink WHERE MAPNAME=? AND (SOURCE=? OR DEST=?)", mapName, symbolName, symbolName);
		return update("DELETE FROM MapSymbol WHERE MAPNAME=? AND NAME=?", mapName, symbolName) > 0;
	}

	/** Adds a link (p needs "name", "source" and "dest"); false when the map does not exist or already has it. */
	public synchronized boolean addLink(String mapName, Properties p) throws SQLException
	{
		if (p.getProperty("name") == null || !doesTheMapExist(mapName) || !select("MapLink", LINK_COLS, "s.MAPNAME=? AND s.LINKNAME=?", mapName, p.getProperty("name")).isEmpty())
			return false;
		write("MapLink", LINK_COLS, mapName, p, false);
		return true;
	}

	public synchronized boolean deleteLink(String mapName, String linkName) throws SQLException
	{
		return update("DELETE FROM MapLink WHERE MAPNAME=? AND LINKNAME=?", mapName, linkName) > 0;
	}

	/** "<symbol or link name>\t<map name>" for each symbol (kind "symbol") or link (kind "link") standing for objName. */
	public synchronized Vector getSymbolNamesAssociatedWithObject(String kind, String objName) throws SQLException
	{
		boolean link = "link".equalsIgnoreCase(kind);
		Vector<String> names = new Vector<String>();
		try (PreparedStatement ps = connection().prepareStatement("SELECT " + (link ? "LINKNAME" : "NAME") + ", MAPNAME FROM " + (link ? "MapLink" : "MapSymbol") + " WHERE OBJNAME=? ORDER BY SEQNO"))
		{
			ps.setString(1, objName);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					names.add(rs.getString(1) + "\t" + rs.getString(2));
			}
		}
		return names;
	}

	private Vector<Properties> select(String table, String[][] cols, String where, String... args) throws SQLException
	{
		StringBuilder sql = new StringBuilder("SELECT s.MAPNAME, s.PROPS, mo.STATUS");
		for (String[] c : cols)
			sql.append(", s.").append(c[1]);
		sql.append(" FROM ").append(table).append(" s LEFT JOIN ManagedObject mo ON mo.NAME=s.OBJNAME WHERE ").append(where).append(" ORDER BY s.SEQNO");
		Vector<Properties> rows = new Vector<Properties>();
		try (PreparedStatement ps = connection().prepareStatement(sql.toString()))
		{
			for (int i = 0; i < args.length; i++)
				ps.setString(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					Properties p = parse(rs.getString(2));
					for (int i = 0; i < cols.length; i++)
						if (rs.getString(4 + i) != null)
							p.setProperty(cols[i][0], rs.getString(4 + i));
					p.setProperty("mapName", rs.getString(1));
					if (rs.getString(3) != null)
						p.setProperty("status", rs.getString(3));
					if (p.getProperty("className") == null)
						p.setProperty("className", "com.adventnet.nms.mapdb." + table);
					rows.add(p);
				}
			}
		}
		return rows;
	}

	/** Inserts p as a row of table, or (update) rewrites the row of the same name; absent properties keep the column default. */
	private void write(String table, String[][] cols, String mapName, Properties p, boolean update) throws SQLException
	{
		Properties rest = (Properties)p.clone();
		rest.remove("mapName");
		List<Object> values = new ArrayList<Object>();
		List<String> names = new ArrayList<String>();
		for (String[] c : cols)
		{
			if (rest.getProperty(c[0]) != null)
			{
				names.add(c[1]);
				values.add(rest.getProperty(c[0]));
			}
			rest.remove(c[0]);
		}
		names.add("PROPS");
		values.add(format(rest));
		names.add("MAPNAME");
		values.add(mapName);
		if (update)
		{
			values.add(mapName);
			values.add(p.getProperty("name"));
			update("UPDATE " + table + " SET " + String.join("=?, ", names) + "=? WHERE MAPNAME=? AND " + cols[0][1] + "=?", values.toArray());
		}
		else
			update("INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (?" + new String(new char[names.size() - 1]).replace("\0", ",?") + ")", values.toArray());
	}

	private static Properties parse(String text)
	{
		Properties p = new Properties();
		try
		{
			if (text != null)
				p.load(new StringReader(text));
		}
		catch (IOException e)
		{
		}
		return p;
	}

	private static String format(Properties p)
	{
		StringWriter w = new StringWriter();
		try
		{
			p.store(w, null);
		}
		catch (IOException e)
		{
		}
		return w.toString();
	}
}
