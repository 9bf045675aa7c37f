/*
 * Stand-in for the server's switch sub-map: a switch and the devices the collected layer-2
 * links (L2Connectivity) put on its ports; the switch on top, the devices in a row below.
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchSubMap
{
	private final String moName;
	private final String viewId;

	public SwitchSubMap(String moName, String viewId)
	{
		this.moName = moName;
		this.viewId = viewId;
	}

	/** {symList, lnkList} of the switch and the devices on its ports, or null when it has no layer-2 data. */
	public Map generateSwitchMapProps() throws Exception
	{
		TopoMapMaker maker = TopoMapMaker.getInstance();
		MapCell sw = moName == null ? null : maker.cell(moName, viewId);
		if (sw == null)
			return null;
		sw.isSeedCell = true;
		List cells = new ArrayList();
		List links = new ArrayList();
		cells.add(sw);
		for (String[] r : L2MapDBUtil.getInstance().getL2Links(moName))
		{
			MapCell c = maker.getCell(cells, r[2]) == null ? maker.cell(r[2], viewId) : null;
			if (c == null)
				continue;
			c.x = TopoMapMaker.MARGIN + 110 * (cells.size() - 1);
			c.y = TopoMapMaker.MARGIN + 160;
			cells.add(c);
			links.add(new FromToItem(moName, r[2], r[1]));
		}
		if (links.isEmpty())
			return null;
		sw.x = TopoMapMaker.MARGIN + 110 * (cells.size() - 2) / 2;
		sw.y = TopoMapMaker.MARGIN;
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
