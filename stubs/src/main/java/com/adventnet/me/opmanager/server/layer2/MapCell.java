/*
 * Stand-in for the server's layer-2 map cell: one device placed on a layer-2 map (x, y = the
 * symbol's top-left corner).
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.nms.topodb.ManagedObject;

import java.util.Properties;

public class MapCell
{
	public boolean repeated;
	public boolean isSeedCell;
	public boolean skip;
	public String mainName;
	public Properties mapSymb;
	public double x;
	public double y;

	/** Symbol properties for mo on map viewId, typed category (its icon is the category's). */
	public Properties createSymbolProps(ManagedObject mo, String category, String viewId)
	{
		Properties p = new Properties();
		p.setProperty("name", mo.getName());
		p.setProperty("objName", mo.getName());
		p.setProperty("label", mo.getDisplayName());
		p.setProperty("status", String.valueOf(mo.getStatus()));
		p.setProperty("mapName", viewId);
		p.setProperty("className", "com.adventnet.nms.mapdb.MapSymbol");
		p.setProperty("width", "48");
		p.setProperty("height", "48");
		if (category != null)
		{
			p.setProperty("type", category);
			String icon = OpManagerServerUtil.getIconNameFromType(category);
			if (icon != null)
				p.setProperty("iconName", icon);
		}
		return p;
	}
}
