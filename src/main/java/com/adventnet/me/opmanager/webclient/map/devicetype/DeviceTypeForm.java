package com.adventnet.me.opmanager.webclient.map.devicetype;

import org.apache.struts.action.ActionForm;

/** The device-type page's form: the device and the type chosen for it. */
public class DeviceTypeForm extends ActionForm {
	private String devicename;
	private String devicetype;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}
}
