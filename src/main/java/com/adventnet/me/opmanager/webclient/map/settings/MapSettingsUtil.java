/*
 * Reads and writes map-view data in the database for the web map pages, each method taking a
 * pooled connection and running a parameterized query. A per-user, per-map view choice is kept in
 * MapViewConfig: getSelectedName reads it, and saveSelectedView calls getSelectedName first to
 * choose between an update and an insert. Three further methods gather the ports, interfaces and
 * services of devices in one category. Each turns every row into a Properties object, groups those
 * objects in a HashMap keyed by the owning device, and uses getSmartLabel to rewrite names for
 * display. Errors are printed and answered with a null, false or partly filled result instead of
 * being thrown.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.util.GenericUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class MapSettingsUtil {

	/**
	 * <code>mapSettingsUtil</code> is a <code>MapSettingsUtil</code> type
	 * variable.
	 */
	private static MapSettingsUtil mapSettingsUtil = null;

	/**
	 * Singleton implementation of this class.
	 * 
	 * @return MapSettingsUtil instance.
	 */
	public static MapSettingsUtil getInstance() {
		// Created on the first call; later calls return the same object.
		if (mapSettingsUtil == null) {
			mapSettingsUtil = new MapSettingsUtil();
		}
		return mapSettingsUtil;
	}

	/**
	 * Method to save the settings of the map view into database table.
	 * 
	 * @param selectedView java.lang.String, selectedView to store.
	 * @param mapName java.lang.String, map name.
	 * @param userName java.lang.String, user name to which map has to be saved.
	 * @return <CODE>true</CODE> if insertion is successful <CODE>false</CODE>
	 *         otherwise.
	 */
	public boolean saveSelectedView(String selectedView, String mapName,
			String userName) {
		PreparedStatement stmt = null;
		Connection conn;
		String query;
		String[] params;
		// The saved value decides the statement: a non-null view means update, otherwise insert. A
		// row whose SELECTEDVIEW is SQL NULL, or a lookup that fails, also yields null and so
		// leads to an insert.
		String savedView = getSelectedName(userName, mapName);
		if (savedView != null) {
			query = "update MapViewConfig set SELECTEDVIEW=?"
					+ " where USERNAME=? and MAPNAME=?";
			params = new String[] { selectedView, userName, mapName };
		} else {
			// The insert names no columns, so the parameter order below (user, map, view) must
			// match the table's column order, while the update's order follows its own
			// placeholders.
			query = "insert into MapViewConfig values(?,?,?)";
			params = new String[] { userName, mapName, selectedView };
		}
		try {
			conn = ConnectionPool.getInstance().getConnection();
			stmt = conn.prepareStatement(query);
			// Parameters are bound 1-based in array order, so each params array must line up with
			// its own query's placeholders.
			for (int i = 0; i < params.length; i++) {
				stmt.setString(i + 1, params[i]);
			}
			stmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			// Only an exception gives false; an update that matches no row still reaches the final
			// return true.
			return false;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {

			}
		}
		return true;
	}

	/**
	 * returns the details of ports of the devices in the given category,
	 * grouped by parent key.
	 * 
	 * @param category java.lang.String, category.
	 * @return java.util.HashMap, map for host ports.
	 */
	public HashMap getCustomMapPortDetails(String category) {
		HashMap portVectorMap = new HashMap();
		// Joins each port to its managed object and, through PARENTKEY, to a device whose CATEGORY
		// matches; PARENTKEY becomes the grouping key.
		String portObjQuery = "select mo.DISPLAYNAME, mo.PARENTKEY, mo.NAME,mo.STATUS"
				+ " from PortObject po, ManagedObject mo,OpManagerObject oo"
				+ " where po.NAME=mo.NAME AND  mo.PARENTKEY=oo.NAME and oo.CATEGORY=?";
		ResultSet rs = null;
		PreparedStatement stmt = null;
		Connection conn = null;
		try {

			conn = ConnectionPool.getInstance().getConnection();

			stmt = conn.prepareStatement(portObjQuery);
			stmt.setString(1, category);
			rs = stmt.executeQuery();

			while (rs.next()) {
				Properties prop = new Properties();
				String displayName = rs.getString(1);
				String compactName = getSmartLabel(displayName);
				prop.setProperty("compactName", compactName);
				String parentKey = rs.getString(2);
				String name = rs.getString(3);
				prop.setProperty("name", name);
				String smartName = getSmartLabel(name);
				prop.setProperty("smartName", smartName);
				// rs.getInt returns 0 for a SQL NULL status, so such rows are colored as status 0.
				int colorCode = rs.getInt(4);
				String bgColor = GenericUtility.getHtmlColor(GenericUtility
						.getColor(String.valueOf(colorCode)));
				// A missing color, the literal text "null" or a blank all fall back to darkgray.
				if (bgColor == null || bgColor.trim().equals("null")
						|| bgColor.trim().equals("")) {
					bgColor = "darkgray";
				}
				prop.setProperty("bgColor", bgColor);
				// A device's first row creates its Vector; repeating put stores the same Vector
				// again, so rows for one parent keep the order the query returned them.
				Vector ports = (Vector) portVectorMap.get(parentKey);
				if (ports == null) {
					ports = new Vector();
				}
				ports.addElement(prop);
				portVectorMap.put(parentKey, ports);
			}
		} catch (Exception e) {
			// An error mid-loop, such as a null name reaching getSmartLabel or setProperty, stops
			// reading, and the map built so far is still returned.
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
		}
		return portVectorMap;
	}

	
	/**
	 * returns the details of interfaces of the devices in the given category,
	 * grouped by parent node.
	 * 
	 * @param category java.lang.String, category.
	 * @return java.util.HashMap, map for interfaces.
	 */
	
	public HashMap getCustomMapInterfaceDetails(String category) {

		HashMap interfaceVectorMap = new HashMap();
		// Links each SNMP interface to its managed object, to its IP address row (whose PARENTNODE
		// is the device used as key) and to the type template matched on PHYSMEDIA; ordering by
		// IFINDEX makes each device's Vector follow interface index order.
		String interfaceQuery = "select ipa.PARENTNODE,  si.NAME,  idt.NAME,DISPLAYNAME,STATUS "
				+ " from SnmpInterface si,ManagedObject mo,IpAddress ipa,OpManagerObject oo,InterfaceDefinitionTemplate idt "
				+ " where si.NAME=mo.NAME "
				+ " and si.NAME=ipa.NAME and "
				+ " ipa.PARENTNODE=oo.NAME and idt.TYPEID=si.PHYSMEDIA and "
				+ "oo.CATEGORY= ? " + " order by IFINDEX";
		ResultSet rs = null;
		PreparedStatement stmt = null;
		Connection conn = null;
		try {

			conn = ConnectionPool.getInstance().getConnection();

			stmt = conn.prepareStatement(interfaceQuery);
			stmt.setString(1, category);
			rs = stmt.executeQuery();

			while (rs.next()) {
				Properties prop = new Properties();
				String parentName = rs.getString(1);
				String name = rs.getString(2);
				String routerPortType = rs.getString(3);
				String displayName = rs.getString(4);
				// The status number is kept as text, both for the stringStatus property and as
				// input to the color lookup.
				String stringStatus = String.valueOf(rs.getInt(5));
				prop.setProperty("RouterPortType", routerPortType);
				prop.setProperty("name", name);
				prop.setProperty("smartName", getSmartLabel(name));
				prop.setProperty("stringStatus", stringStatus);
				// smartLabel and compactName hold the same value, both derived from the display
				// name.
				prop.setProperty("smartLabel", getSmartLabel(displayName));
				prop.setProperty("compactName", getSmartLabel(displayName));
				String bgColor = GenericUtility.getHtmlColor(GenericUtility
						.getColor(stringStatus));
				if (bgColor == null || bgColor.trim().equals("null")
						|| bgColor.trim().equals("")) {
					bgColor = "darkgray";
				}
				prop.setProperty("bgColor", bgColor);
				Vector interfaces = (Vector) interfaceVectorMap.get(parentName);
				if (interfaces == null) {
					interfaces = new Vector();
				}
				interfaces.addElement(prop);
				interfaceVectorMap.put(parentName, interfaces);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
		}
		return interfaceVectorMap;
	}
	
	/**
	 * Replaces every '&' with '(' and appends one ')', but only when the first '&' is past
	 * position 0: "Gi0&1" becomes "Gi0(1)", "A&B&C" becomes "A(B(C)", and "&X" stays as is. The
	 * argument must be non-null.
	 */
	private String getSmartLabel(String displayName){
		String smartLabel;
		if(displayName.indexOf('&')>0)
			smartLabel =displayName.replace('&','(')+")";
		else
			smartLabel=displayName;
		return smartLabel;
	}
	
	
	/**
	 * returns the details of services of the devices in the given category,
	 * grouped by parent key.
	 * 
	 * @param category java.lang.String, category.
	 * @return java.util.HashMap, map for services.
	 */
	
	public HashMap getCustomMapServiceDetails(String category) {

		HashMap serviceVectorMap = new HashMap();
		// Selects every managed object whose PARENTKEY is a device in the category, keeping type,
		// name and status; unlike the other two lookups, no color or label is added.
		String serviceQuery = "select TYPE,ManagedObject.NAME,STATUS,PARENTKEY from ManagedObject,OpManagerObject where"
				+ " OpManagerObject.NAME=ManagedObject.PARENTKEY"
				+ " and OpManagerObject.CATEGORY=?";
		ResultSet rs = null;
		PreparedStatement stmt = null;
		Connection conn = null;
		try {

			conn = ConnectionPool.getInstance().getConnection();

			stmt = conn.prepareStatement(serviceQuery);
			stmt.setString(1, category);
			rs = stmt.executeQuery();

			while (rs.next()) {
				Properties prop = new Properties();

				prop.setProperty("type", rs.getString(1));
				prop.setProperty("name", rs.getString(2));
				// Status is stored as its decimal text, "0" when the column is NULL.
				prop.setProperty("status", String.valueOf(rs.getInt(3)));
				String parentKey = rs.getString(4);
				Vector services = (Vector) serviceVectorMap.get(parentKey);
				if (services == null) {
					services = new Vector();
				}
				services.addElement(prop);
				serviceVectorMap.put(parentKey, services);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
		}
		return serviceVectorMap;
	}

	/**
	 * Method to get saved view name from database.
	 * 
	 * @param userName java.lang.String, user name.
	 * @param mapName java.lang.String, map name.
	 * @return java.lang.String, name of the view saved.
	 */
	public String getSelectedName(String userName, String mapName) {
		String query = "select SELECTEDVIEW from MapViewConfig where USERNAME=?"
				+ " and MAPNAME=?";
		String savedView = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		Connection conn = null;
		try {

			conn = ConnectionPool.getInstance().getConnection();

			stmt = conn.prepareStatement(query);
			stmt.setString(1, userName);
			stmt.setString(2, mapName);
			rs = stmt.executeQuery();
			// Only the first matching row is read; null is returned when there is none or when the
			// query fails.
			if (rs.next()) {
				savedView = rs.getString("SELECTEDVIEW");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
		}
		return savedView;
	}
}
