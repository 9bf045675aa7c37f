/*
 * Stand-in for the server's device-package (device template) handler: the templates are the
 * rows of DeviceTemplate.
 */
package com.adventnet.me.opmanager.server.devicetype;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;

import java.util.Vector;

public class DevicePackageHandler
{
	private static final DevicePackageHandler INSTANCE = new DevicePackageHandler();

	public static DevicePackageHandler getInstance()
	{
		return INSTANCE;
	}

	/** The names of all stored device templates, sorted. */
	public Vector getAllDeviceTemplates() throws Exception
	{
		return DeviceDetailsUtil.getAllDeviceTypes();
	}
}
