package com.adventnet.me.opmanager.webclient.map.notifications;

import org.apache.struts.action.ActionForm;

/** Form of the notification-profiles page of a device. */
public class NotificationForm extends ActionForm
{
	private String devicename;
	private String[] assignedprofiles;

	public String getDevicename()
	{
		return devicename;
	}

	public void setDevicename(String devicename)
	{
		this.devicename = devicename;
	}

	public String[] getAssignedprofiles()
	{
		return assignedprofiles;
	}

	public void setAssignedprofiles(String[] assignedprofiles)
	{
		this.assignedprofiles = assignedprofiles;
	}
}
