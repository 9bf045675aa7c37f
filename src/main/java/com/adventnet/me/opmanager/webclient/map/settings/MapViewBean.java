/*
 * Struts dynamic form holding the option lists and current choices for the map view settings page.
 * init fills the view and sort lists, looking up each display label by resource key and keeping it
 * index-aligned with its value array. The accessors read and write the selectedName, sortByOption
 * and mapName properties by name.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.nms.util.NmsUtil;

import org.apache.struts.validator.DynaValidatorForm;

public class MapViewBean extends DynaValidatorForm {

	public void init(String mapName) {
		String showListValues[] = new String[] { "Matrix", "Large", "Small" };
		String showListDisplays[];
		String showList[];
		// Switches.netmap gets no Details option, while every other map gets three view choices;
		// showListValues holds the same three entries for all maps.
		if (mapName.equals("Switches.netmap")) {
			showList = new String[] { "Large", "Small" };
			showListDisplays = new String[] {
					NmsUtil.GetString("opmanagerclient.mapdata.selectview.large"), NmsUtil.GetString("opmanagerclient.mapdata.selectview.small") };
		} else {
			showList = new String[] { "Details", "Large", "Small" };
			showListDisplays = new String[] {
					NmsUtil.GetString("opmanagerclient.mapdata.selectview.details"), NmsUtil.GetString("opmanagerclient.mapdata.selectview.large"), NmsUtil.GetString("opmanagerclient.mapdata.selectview.small") };
		}
		// Sort values stay fixed English strings and only their displays are looked up, so a
		// chosen value does not depend on the display text.
		String sortByList[] = new String[] { "Default Order", "Name",
				"Display Name", "Device Type", "Severity" };
		String sortByListDisplays[] = new String[] { NmsUtil.GetString("opmanagerclient.mapdata.sortby.default"),
				NmsUtil.GetString("opmanagerclient.mapdata.sortby.name"), 
				NmsUtil.GetString("opmanagerclient.mapdata.sortby.displayname"),
				NmsUtil.GetString("opmanagerclient.mapdata.sortby.devicetype"), 
				NmsUtil.GetString("opmanagerclient.mapdata.sortby.severity") };
		this.set("showList", showList);
		this.set("sortByList", sortByList);
		this.set("showListValues", showListValues);
		this.set("showListDisplays", showListDisplays);
		this.set("sortByListDisplays", sortByListDisplays);
	}

	public String getSelectedName() {
		return (String) this.get("selectedName");
	}

	public void setSelectedName(String selectedName) {
		this.set("selectedName", selectedName);
	}

	public String getSortByOption() {
		return (String) this.get("sortByOption");
	}

	public void setSortByOption(String sortByOption) {
		this.set("sortByOption", sortByOption);
	}

	public String getMapName() {
		return (String) this.get("mapName");
	}

	public void setMapName(String mapName) {
		this.set("mapName", mapName);
	}
}
