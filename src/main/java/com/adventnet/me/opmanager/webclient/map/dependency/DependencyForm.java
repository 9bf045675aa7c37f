/*
 * Struts form for the dependency page, holding a device name, its dependency and two lists. get
 * and set give string-keyed access to the same four fields that the getters and setters use.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/** The dependency page's form: the device, the device it depends on and the choice lists. */
public class DependencyForm extends ActionForm {
	private String devicename;
	private String dependency;
	/**
	 * The two lists have getters but no setters, so they are filled only through set(name, value).
	 */
	private Vector deviceList;
	private Vector deviceDisplayList;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getDependency() {
		return dependency;
	}

	public void setDependency(String dependency) {
		this.dependency = dependency;
	}

	public Vector getDeviceList() {
		return deviceList;
	}

	public Vector getDeviceDisplayList() {
		return deviceDisplayList;
	}

	/** The property called name, in the manner of a dynamic form. */
	public Object get(String name) {
		if ("devicename".equals(name))
			return devicename;
		if ("dependency".equals(name))
			return dependency;
		if ("deviceList".equals(name))
			return deviceList;
		if ("deviceDisplayList".equals(name))
			return deviceDisplayList;
		throw new IllegalArgumentException("No property " + name);
	}

	/**
	 * value is cast to the field's type, so a value of the wrong type throws ClassCastException;
	 * an unknown name throws IllegalArgumentException, as in get.
	 */
	public void set(String name, Object value) {
		if ("devicename".equals(name))
			devicename = (String) value;
		else if ("dependency".equals(name))
			dependency = (String) value;
		else if ("deviceList".equals(name))
			deviceList = (Vector) value;
		else if ("deviceDisplayList".equals(name))
			deviceDisplayList = (Vector) value;
		else
			throw new IllegalArgumentException("No property " + name);
	}
}
