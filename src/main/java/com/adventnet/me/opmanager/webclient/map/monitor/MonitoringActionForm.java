package com.adventnet.me.opmanager.webclient.map.monitor;

import org.apache.struts.action.ActionForm;

/** The monitoring-settings page's form: the device whose settings are shown. */
public class MonitoringActionForm extends ActionForm {
	private String devicename;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
}
