/*
 * Stand-in for the server's switch sub-map: a switch and the devices the networks map
 * (TopoMap.netmap) links it to.
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SwitchSubMap
{
	private final String moName;
	private final String viewId;

	public SwitchSubMap(String moName, String viewId)
	{
		this.moName = moName;
		this.viewId = viewId;
	}

	/** {symList, lnkList} around the switch (the switch first, its neighbours in a row below), or null when it has no link. */
	public Map generateSwitchMapProps() throws Exception
	{
		Map all = TopoMapMaker.getInstance().createNetworksMapProps(viewId, moName, null, true);
		List cells = new ArrayList();
		List links = new ArrayList();
		List allCells = (List)all.get("symList");
		MapCell seed = TopoMapMaker.getInstance().getCell(allCells, moName);
		if (seed == null)
			return null;
		seed.isSeedCell = true;
		seed.x = 300;
		seed.y = 50;
		cells.add(seed);
		for (Object o : (List)all.get("lnkList"))
		{
			FromToItem f = (FromToItem)o;
			String other = moName.equals(f.fromParent) ? f.toParent : moName.equals(f.toParent) ? f.fromParent : null;
			MapCell c = other == null ? null : TopoMapMaker.getInstance().getCell(allCells, other);
			if (c == null)
				continue;
			links.add(f);
			if (!cells.contains(c))
			{
				c.x = 50 + 120 * (cells.size() - 1);
				c.y = 250;
				cells.add(c);
			}
		}
		if (links.isEmpty())
			return null;
		Map m = new HashMap();
		m.put("symList", cells);
		m.put("lnkList", links);
		return m;
	}

	/** Creates the business view "<name>_bview.netmap" (label name) when absent. */
	public void createMap(String name) throws Exception
	{
		MapDB map = new MapDB(name + "_bview.netmap");
		map.setLabel(name);
		if (!MapAPI.getInstance().doesTheMapExist(map.getName()))
			MapAPI.getInstance().addMap(map);
	}
}
