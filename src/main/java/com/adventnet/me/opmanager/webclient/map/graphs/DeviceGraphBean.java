/*
 * Struts dynamic form that holds a device graph's settings and its optional threshold, and
 * converts them to and from a flat Properties that carries the threshold as a nested
 * "thresholdProp" Properties. setProperties loads form fields from such a Properties, and
 * getProperties builds one back from the fields. init fills the drop-down label/value lists and
 * clears the cached threshold snapshot. setProperties stores a new snapshot, which getProperties
 * compares against to decide whether a threshold named after the graph must get a fresh name.
 */
package com.adventnet.me.opmanager.webclient.map.graphs;

import com.adventnet.me.opmanager.server.util.GraphInfoDBUtil;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.struts.validator.DynaValidatorForm;

public class DeviceGraphBean extends DynaValidatorForm {

	/**
	 * Keys shared by the nested threshold Properties and the form fields, so they are copied with
	 * the same name in both directions; "thresholdValue" must stay last because getProperties
	 * stops its loop there.
	 */
	String[]			thresholdProps		= new String[] {"thresholdType", "severity",
															"message", "rearmValue", "sendClear",
															"clrMessage", "thresholdTextualType",
															"thresholdTextValue",
															"rearmTextualType", "rearmTextValue",
															"oidType", "checkNumeric","thresholdValue" };

	/**
	 * External keys matched by index to beanProps, so both arrays must keep the same length and
	 * order, e.g. index 1 maps "DISPLAYNAME" to the form field "displayName".
	 */
	String[]			graphProps			= new String[] {"name", "DISPLAYNAME", "oid",
															"THRESHOLDENABLED", "THRESHOLDNAME",
															"YAXISTEXT", "type", "interval",
															"FAILURETHRESHOLD", "timeAvg", "Vendor" };

	String[]			beanProps			= new String[] {"graphName", "displayName", "oid",
															"thresholdEnabled", "thresholdName",
															"yaxisText", "type", "interval",
															"failureThreshold", "timeAvg", "vendor" };

	/**
	 * Copy of the threshold as last loaded, or null when none was loaded since init.
	 */
	Properties			cacheProp			= null;

	public void init() {
		// Each label array is paired by index with the values array that follows it, e.g. ">"
		// submits "max".
		String[] types = new String[] {">", "=", "<", "!=" };
		String[] values = new String[] {"max", "equal", "min", "notEqual" };

		String[] severities = new String[] {"Attention", "Trouble", "Critical" };
		String[] severityValues = new String[] {"3", "2", "1" };

		String[] textualTypes = new String[] {"Contains", "Equals", "Not Contains", "Not Equals" };
		String[] textualTypeValues = new String[] {
				"Contains", "Equals", "Not Contains", "Not Equals" };

		String[] rearmTextualTypes = new String[] {
				"Not Contains", "Equals", "Contains", "Not Equals" };
		String[] rearmTextualTypeValues = new String[] {
				"Not Contains", "Equals", "Contains", "Not Equals" };

		set("thresholdTypes", types);
		set("thresholdTypeValues", values);
		set("severityLists", severities);
		set("severityListValues", severityValues);
		set("thresholdTextualTypes", textualTypes);
		set("thresholdTextualValues", textualTypeValues);
		set("rearmTextualTypes", rearmTextualTypes);
		set("rearmTextualValues", rearmTextualTypeValues);
		
		// Drops any snapshot left from a previous use of this form, so getProperties treats the
		// threshold as not yet loaded.
		cacheProp = null;
	}

	public String getOperation() {
		return (String)get("operation");
	}
	
	public String getGraphName() {
		return (String) get("graphName");
	}
	
	public String getDeviceName() {
		return (String) get("deviceName");
	}
	
	public void setOperation(String op) {
		set("operation", op);
	}

	public void setGraphName(String graphName) {
		set("graphName", graphName);
	}

	public void setADStoreFilePath(String adStoreFilePath) {
		set("adStoreFilePath", adStoreFilePath);
	}

	public String getADStoreFilePath() {
		return (String) get("adStoreFilePath");
	}

	public void setPolicyName(String policyName) {
		set("policyName", policyName);
	}

	public String getPolicyName() {
		return (String) get("policyName");
	}

	public void setDeviceName(String deviceName) {
		set("deviceName", deviceName);
	}
	
	public String getCheckNumeric() {
		return (String)get("checkNumeric");
	}
	
	public void setCheckNumeric(String checkNumeric) {
		set("checkNumeric", checkNumeric);
	}
	
	public List getGraphStatsList() {
		return (List) get("graphStatsList");
	}
	public void setGraphStatsList(List graphStatsList) {
		set("graphStatsList", graphStatsList);
	}

	public void setProperties(Properties prop) {
		Properties thresholdProp = (Properties) prop.get("thresholdProp");
		if (thresholdProp != null) {
			// Cloned so that later changes to the caller's Properties do not alter the snapshot
			// that getProperties compares against.
			cacheProp = (Properties)thresholdProp.clone();
			for (int i = 0; i < thresholdProps.length; i++) {
				String propName = thresholdProps[i];
				// Keys that are absent keep whatever value the form field already had.
				if (thresholdProp.getProperty(propName) != null) {
					set(propName, thresholdProp.getProperty(propName));
				}
			}
			String thresholdType = thresholdProp.getProperty("thresholdType");
			if(thresholdType != null) {
				// Clear type is the opposite test: "min" clears on "max", "max" on "min", and both
				// "equal" and "notEqual" clear on "equal"; other values leave the field unchanged.
				if(thresholdType.equals("min")) {
					set("clearThresholdType", "max");
				} else if(thresholdType.equals("equal")) {
					set("clearThresholdType", "equal");
				} else if(thresholdType.equals("max")) {
					set("clearThresholdType", "min");
				} else if(thresholdType.equals("notEqual")) {
					set("clearThresholdType", "equal");
				}
			}
		}

		//This will set the other properties like graphName and displayName etc
		for (int i = 0; i < graphProps.length; i++) {
			String graphProp = graphProps[i];
			if (prop.getProperty(graphProp) != null) {
				set(beanProps[i], prop.getProperty(graphProp));
			}
		}
		// When no alarm message was loaded, the defaults are looked up from the form's current
		// round-tripped properties plus policyName; element 0 fills the message and element 1 the
		// clear message.
		if(get("message") == null || (((String)get("message")).trim().equals(""))) {
			Properties returnProp = getProperties();
			returnProp.setProperty("policyName", getPolicyName());
			String[] defaultMsgs = GraphInfoDBUtil.getInstance().getDefaultAlarmMessages(returnProp);
			set("message", defaultMsgs[0]);
			set("clrMessage", defaultMsgs[1]);
		}
	}

	public Properties getProperties() {
		Properties prop = new Properties();
		for (int i = 0; i < graphProps.length; i++) {
			prop.setProperty(graphProps[i], (String) get(beanProps[i]));
		}
		Properties thresholdProp = new Properties();
		boolean addProp = true;
		// With thresholdValue "" and thresholdTextValue "up", addProp ends true, but the break
		// skips the put at the bottom of the loop, so the threshold carries no thresholdValue key.
		for (int i = 0; i < thresholdProps.length; i++) {
			String propName = thresholdProps[i];
			if(propName.equals("thresholdValue")) {
				String thresholdValue = (String)get(propName);
				String textualValue = (String)get("thresholdTextValue");
				if(thresholdValue == null || thresholdValue.equals("")) {
					addProp = false;
					if(textualValue == null || textualValue.equals("")) {
						addProp = false;
					} else {
						addProp = true;
					}
					break;
				}
			}
			thresholdProp.setProperty(propName, (String) get(propName));
		}
		if (addProp) {
			String name = (String) get("thresholdName");
			String graphName = (String) get("graphName");
			// A new name (the current time in milliseconds) when there is none, or when it is the
			// graph's own name and the values differ from the cached threshold.
			if ((name == null) || name.equals("") || (name.equals(graphName) && ((cacheProp == null) || !equals(thresholdProp)))) {
				name = String.valueOf(System.currentTimeMillis());
			}
			thresholdProp.setProperty("thresholdEnabled", "true");
			prop.put("thresholdProp", thresholdProp);
			prop.put("THRESHOLDNAME", name);
			prop.put("THRESHOLDENABLED", "true");
		} else {
			// Without a threshold, checkNumeric moves to the top level and no nested thresholdProp
			// is added.
			prop.put("checkNumeric", (String) get("checkNumeric"));
			prop.put("THRESHOLDENABLED", "false");
		}
		return prop;
	}

	/**
	 * Returns false if any non-null value differs from the snapshot. It also writes cached values
	 * into prop for keys prop lacks. It needs a non-null cacheProp, which the caller's null check
	 * ensures.
	 */
	private boolean equals(Properties prop) {
		boolean status = true;
		for (int i = 0; i < thresholdProps.length; i++) {
			String propName = thresholdProps[i];
			String cachedValue = cacheProp.getProperty(propName);
			String value = prop.getProperty(propName);
			if (value != null) {
				if (!value.equals(cachedValue)) {
					status = false;
				}
				prop.setProperty(propName, value);
			} else {
				if (cachedValue != null) {
					prop.setProperty(propName, cachedValue);
				}
			}
		}
		return status;
	}

	public void setCheckBoxValues(Map httpReqMap) {
		String[] keys = new String[] {"thresholdEnabled" }; 
		 
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			// A checkbox left unchecked is absent from the request map, so absence is stored as
			// "false" and any present value as "true".
			if (httpReqMap.get(key) == null) {
				this.set(key, "false");
			} else {
				this.set(key, "true");
			}
		}
	}
	
}
