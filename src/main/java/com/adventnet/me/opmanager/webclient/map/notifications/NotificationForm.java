package com.adventnet.me.opmanager.webclient.map.notifications;

import org.apache.struts.action.ActionForm;

/** Form of the notification-profiles page of a device. */
public class NotificationForm extends ActionForm {
	private String devicename;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
}
