/*
 * Stand-in for the server's map session: adds and removes a map's symbols through MapAPI
 * (tables MapSymbol and MapLink).
 */
package com.adventnet.nms.fe.map;

import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;

import java.util.Properties;

public class MapSessionBean
{
	/** Stores the symbol (props needs "name") on the map, typed like its object when untyped; false when the map is unknown or already has it. */
	public boolean addSymbol(String userName, String mapName, Properties symbolProps) throws Exception
	{
		ManagedObject mo = symbolProps.getProperty("type") == null ? TopoAPI.getInstance().getByName(symbolProps.getProperty("objName")) : null;
		if (mo != null)
			symbolProps.setProperty("type", mo.getType());
		return MapAPI.getInstance().addSymbol(mapName, symbolProps);
	}

	/** Removes the symbol and its links from the map; false when it was not on the map. */
	public boolean deleteSymbol(String userName, String mapName, String symbolName) throws Exception
	{
		return MapAPI.getInstance().deleteSymbol(mapName, symbolName);
	}
}
