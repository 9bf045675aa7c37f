/*
 * Struts dynamic form that converts between the graph and threshold properties of a URL monitor
 * and the form's own fields. setProperties copies stored values into the fields and keeps a copy
 * of the stored threshold. getProperties rebuilds the properties from the fields for saving. Graph
 * keys and field names are paired by position in two arrays, while threshold keys serve directly
 * as field names. init clears the cached threshold, so calling it after setProperties discards
 * that cache.
 */
package com.adventnet.me.opmanager.webclient.map.urlmonitor;

import com.adventnet.nms.util.NmsUtil;

import java.util.Map;
import java.util.Properties;

import org.apache.struts.validator.DynaValidatorForm;

public class UrlGraphBean extends DynaValidatorForm{
    String [] thresholdProps = {"thresholdType","severity","message","thresholdValue","rearmValue","sendClear","clrMessage"};
    /**
     * graphProps and beanProps are parallel: graphProps[i] is the stored key for field
     * beanProps[i], so DISPLAYNAME maps to displayName and Vendor to vendor, and both arrays need
     * the same length and order.
     */
    String [] graphProps = {"name","DISPLAYNAME","oid","THRESHOLDENABLED","THRESHOLDNAME","YAXISTEXT","type","interval","FAILURETHRESHOLD","timeAvg","Vendor"};
    String [] beanProps = {"name","displayName","oid","thresholdEnabled","thresholdName","yaxisText","type","interval","failureThreshold","timeAvg","vendor"};

    /**
     * Copy of the threshold loaded by setProperties; null means no threshold has been loaded since
     * init.
     */
    Properties cacheProp = null;

    public void init(){
	// Option labels are localized while their values stay fixed and are paired by index: greater
	// than goes with max, and Critical goes with 1.
	String [] thresholdTypes = {NmsUtil.GetString("greater than"),NmsUtil.GetString("equals"),NmsUtil.GetString("lesser than")};
        String [] thresholdTypeValues = {"max","equal","min"};
	String [] severityLists = {"Attention","Trouble","Critical"};
        String[] severityListValues = {"3","2","1"};
	set("thresholdTypes",thresholdTypes);
        set("thresholdTypeValues",thresholdTypeValues);
	set("severityLists",severityLists);
        set("severityListValues",severityListValues);
        // setProperties loads a threshold into cacheProp for getProperties to compare against.
        cacheProp = null;
    }

    public String getOperation(){
	return (String)get("operation");
    }
    public String getGraphName(){
	return (String)get("name");
    }
    public String getDeviceName(){
	return (String)get("deviceName");
    }
    public void setOperation(String operation){
	set("operation", operation);
    }
    public void setGraphName(String name){
	set("name", name);
    }
    public void setDeviceName(String name){
	set("deviceName",name);
    }
    
    public void setProperties(Properties properties){
        // The nested thresholdProp entry is optional; without it, the threshold fields and
        // cacheProp keep their earlier values.
        Properties thresholdProp = (Properties)properties.get("thresholdProp");
        if(thresholdProp != null ){
            cacheProp = (Properties)thresholdProp.clone();
            for (int i=0 ; i<thresholdProps.length ; i++ ){
                String prop = thresholdProps[i];
                if(thresholdProp.getProperty(prop) != null)
                    set (prop,thresholdProp.getProperty(prop));
            }
	    // clearThresholdType is set to the opposite direction: min gives max, max gives min, and
	    // equal stays equal; any other value leaves it unchanged.
	    String thresholdType = thresholdProp.getProperty("thresholdType");
	    if (thresholdType != null) {
	    if(thresholdType.equals("min"))
		set("clearThresholdType","max");
	     else if (thresholdType.equals("equal"))
		set("clearThresholdType","equal");
	     else if(thresholdType.equals("max"))
		set("clearThresholdType","min");
	    }
        }
        // Only keys present in the input overwrite fields, so absent keys keep their earlier form
        // values.
        for (int i=0 ; i<graphProps.length ; i++ ){
            String prop = graphProps[i];
            if(properties.getProperty(prop) != null)
                set (beanProps[i],properties.getProperty(prop));
        }
    }
    public Properties getProperties(){
        Properties graphProperties = new Properties();
        for (int i=0 ; i<graphProps.length ; i++ ){
            // Every graph key is written, and Properties rejects null values, so each paired form
            // field must hold a value or this throws.
            graphProperties.setProperty (graphProps[i],(String)get(beanProps[i]));
        }
        String thresholdEnable = (String)get("thresholdEnabled");

        // After setCheckBoxValues, thresholdEnabled holds the string true or false.
        if(thresholdEnable!=null && thresholdEnable.equals("true")){
            Properties thresholdProp =new Properties();
            for (int i=0 ; i<thresholdProps.length ; i++ ){
                String prop = thresholdProps[i];
                thresholdProp.setProperty(prop,(String)get(prop));
            }
            String thresholdName= (String)get("thresholdName");
            // A fresh name from the current time in milliseconds is used when the name is empty,
            // or when it equals the graph name and the values differ from the cached threshold
            // (or no threshold was cached).
            if((thresholdName.equals(get("name")) && (cacheProp == null || !equals(thresholdProp)))||thresholdName.equals(""))
                thresholdName=String.valueOf(System.currentTimeMillis());

            thresholdProp.setProperty("thresholdEnabled","true");
	    graphProperties.put("thresholdProp",thresholdProp);
	    graphProperties.put("THRESHOLDNAME",thresholdName);
            graphProperties.put("THRESHOLDENABLED","true");
        }else{
                graphProperties.put("THRESHOLDENABLED","false");
	}
	return graphProperties;
    }

    /**
     * Compares each threshold key present in properties with the cached value and returns false on
     * any difference; keys absent from properties are copied from the cache and do not affect the
     * result; cacheProp must not be null.
     */
    private boolean equals (Properties properties){
        boolean equal = true;
        for (int i=0 ; i<thresholdProps.length ; i++ ){
            String prop = thresholdProps[i];
            String cachedValue = cacheProp.getProperty(prop);
            String value = properties.getProperty(prop);
            if( value != null ){
                if (!value.equals(cachedValue)){
                    equal = false;
                }
                properties.setProperty(prop,value);
            } else{
                if(cachedValue != null)
                    properties.setProperty(prop,cachedValue);
            }
        }
	return equal;
    }


    /**
     * An unchecked HTML checkbox sends no parameter, so a missing key is stored as false and any
     * present value as true.
     */
    public void setCheckBoxValues(Map param){
	String [] checkBoxValues = {"thresholdEnabled"};

	for (int i=0 ; i<checkBoxValues.length ; i++ ){
	    String key = checkBoxValues[i];
	    if(param.get(key) == null )
	       set (key,"false");
	    else
	       set (key,"true");
	    }
    }
}
