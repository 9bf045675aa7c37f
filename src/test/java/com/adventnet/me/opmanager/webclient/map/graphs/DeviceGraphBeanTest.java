/*
 * Checks how DeviceGraphBean.getProperties decides whether a threshold is enabled. It uses a form
 * instance built in memory through Struts rather than a running server. Each test fills only the
 * fields it cares about, then reads the flat result and its nested thresholdProp set.
 */
package com.adventnet.me.opmanager.webclient.map.graphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.apache.struts.action.DynaActionFormClass;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;
import org.junit.Test;

/** The threshold save rules of DeviceGraphBean.getProperties. */
public class DeviceGraphBeanTest
{
	/**
	 * Property names are separated by single spaces. The pieces are joined so that no two spaces
	 * meet, because split would then yield an empty property name.
	 */
	private static final String PROPS = "operation deviceName graphName displayName oid thresholdEnabled thresholdName yaxisText type interval failureThreshold"
		+ " timeAvg vendor thresholdType severity message thresholdValue rearmValue sendClear clrMessage clearThresholdType adStoreFilePath policyName"
		+ " checkNumeric thresholdTextualType thresholdTextValue rearmTextualType rearmTextValue oidType";

	/**
	 * Declares every name as a String that defaults to "", so unset fields read as empty text, not
	 * null. The config type makes newInstance return a DeviceGraphBean.
	 */
	private DeviceGraphBean bean() throws Exception
	{
		FormBeanConfig config = new FormBeanConfig();
		config.setName("DeviceGraphBean");
		config.setType(DeviceGraphBean.class.getName());
		for (String p : PROPS.split(" "))
			config.addFormPropertyConfig(new FormPropertyConfig(p, "java.lang.String", ""));
		return (DeviceGraphBean)DynaActionFormClass.createDynaActionFormClass(config).newInstance();
	}

	@Test
	public void aTextualValueKeepsTheThresholdWithoutANumber() throws Exception
	{
		DeviceGraphBean bean = bean();
		bean.set("thresholdTextValue", "down");
		Properties p = bean.getProperties();
		assertEquals("true", p.getProperty("THRESHOLDENABLED"));
		assertNull(((Properties)p.get("thresholdProp")).getProperty("thresholdValue"));
	}

	@Test
	public void noValueDisablesTheThreshold() throws Exception
	{
		DeviceGraphBean bean = bean();
		bean.set("checkNumeric", "true");
		Properties p = bean.getProperties();
		assertEquals("false", p.getProperty("THRESHOLDENABLED"));
		assertNull(p.get("thresholdProp"));
		assertEquals("true", p.getProperty("checkNumeric"));
	}
}
