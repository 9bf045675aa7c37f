package com.adventnet.me.opmanager.webclient.map.interfaces;

import java.util.TreeMap;

import org.apache.struts.action.ActionForm;

/** Session-scoped form: the interfaces found by the last rediscovery (name -> Properties), kept for the save. */
public class InterfacesBean extends ActionForm {
	private TreeMap map = new TreeMap();

	public TreeMap getMap() {
		return map;
	}

	public void setMap(TreeMap map) {
		this.map = map;
	}
}
