/*
 * Struts dynamic validator form that also keeps, in plain fields, the last process map and
 * protocol set during listing. The getters return these held values whatever device name they are
 * given, and the setters overwrite `deviceName` each time.
 */
package com.adventnet.me.opmanager.webclient.map.process;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.validator.DynaValidatorForm;

public class ProcessesBean extends DynaValidatorForm{
    String deviceName = "";
    String protocol;
    Map processList = new HashMap();

    public Map getProcessesFromDevice(String deviceName) {
        return processList;
    }

    public void setProcessesFromDevice(String deviceName, Map processList) {
        this.deviceName = deviceName;
        this.processList = processList;
    }

    public String getProtocol(String deviceName) {
        return protocol;
    }

    public void setProtocol(String deviceName, String protocol) {
        this.deviceName = deviceName;
        this.protocol = protocol;
    }
}
