/*
 * Builds the graphs-and-thresholds page for one device and can first remove monitor associations
 * from it. The device name comes from the "devicename" parameter or, failing that, from the form,
 * and a given parameter is written back into the form. SHOW_LIST forwards straight to the monitor
 * view. Every other request, after DELETE has removed its keys, loads the device's data collection
 * entries, copies the table, and passes it to configGraph and then encode before forwarding to
 * "success". Both helpers work on the same table of per-instance Properties, keyed by instance.
 */
package com.adventnet.me.opmanager.webclient.map.graphs;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.util.CustomGraphHandler;
import com.adventnet.me.opmanager.server.util.DataCollectionForDevice;
import com.adventnet.me.opmanager.webclient.util.OpManagerWebClientUtil;
import com.adventnet.me.opmanager.webclient.util.WebClientGraphUtil;
import com.adventnet.nms.util.NmsUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

public class GraphsAction extends Action {

    /**
     * Only SHOW_LIST returns early; DELETE, any other value and a missing requestid all fall
     * through to the listing at the end, so a delete is always followed by a fresh list.
     */
    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        String deviceName = request.getParameter("devicename");
        String requestId = request.getParameter("requestid");
       try{
		DynaValidatorForm dform = (DynaValidatorForm) form;
        
        // A missing form is replaced by a new one so the get and set calls below have a target.
        if(dform == null) 
            dform = new DynaValidatorForm();
        // An empty string stands in for a missing requestid so the equals checks below need no
        // null test.
        if (requestId == null)
            requestId = "";
        if(deviceName == null)
            deviceName = (String) dform.get("deviceName");
        else
            dform.set("deviceName", deviceName);
            if (requestId.equals("SHOW_LIST")) {
                request.setAttribute("devicename",deviceName);
                request.setAttribute("deviceName",deviceName);
                request.setAttribute("category",request.getParameter("category"));
                request.setAttribute("rightPanelKey","GraphsNTresholds");                
                return mapping.findForward("showMonitor");
			}
			if (requestId.equals("DELETE")) {
                
                String requeststr = "";
                // The keys are decoded once more as UTF-8 only when isURLEncoded is exactly
                // "true".
                if(request.getParameter("isURLEncoded")!=null && request.getParameter("isURLEncoded").equals("true")){
                    requeststr = request.getParameter("deleteKeys");
                    requeststr = URLDecoder.decode(requeststr, "UTF-8");
                }
                else{
                    requeststr = request.getParameter("deleteKeys");
                }
               
                // each key has the form name~oid~thresholdName, keys are separated by commas
                final StringTokenizer requestTokens = new StringTokenizer(requeststr, ",");
                final Vector monitorKeys = new Vector();
                while (requestTokens.hasMoreTokens()) {
                    final String deleteKey = requestTokens.nextToken();
                    final StringTokenizer keyParts = new StringTokenizer(deleteKey, "~");
                    String name = "";
                    if (keyParts.hasMoreTokens()) {
                        name = keyParts.nextToken();
                    }
                    String oid = "";
                    if (keyParts.hasMoreTokens()) {
                        oid = keyParts.nextToken();
                        if (oid.indexOf("plus") != -1) {
                            oid = oid.replaceAll("plus", "+");
                        }
                    }
                    String thresholdName = "";
                    if (keyParts.hasMoreTokens()) {
                        thresholdName = keyParts.nextToken();
                    }
                    final Properties commProps = new Properties();
                    commProps.setProperty("name", name);
                    commProps.setProperty("oid", oid);
                    commProps.setProperty("THRESHOLDNAME", thresholdName);
                    monitorKeys.add(commProps);
                }

                // All parsed keys are removed in one call, after the whole list has been read.
                DataCollectionForDevice.getInstance().removeAssociationsForDevice(deviceName, monitorKeys);
                request.setAttribute("success", NmsUtil.GetString("webclient.devices.details.delmsg"));
				request.setAttribute("successmsg", NmsUtil.GetString("webclient.devices.details.delmsg"));
         }
       }catch(NullPointerException ne){
			ne.printStackTrace();
       }

        Properties profileProps = DataCollectionForDevice.getInstance().getAllDataCollPropsAssociatedWithAgent(deviceName);
        // The clone keeps configGraph's put and remove calls off the table returned by
        // DataCollectionForDevice. Hashtable.clone is shallow, so the per-instance Properties that
        // configGraph and encode edit are the same objects.
        profileProps = (Properties)profileProps.clone();
        profileProps = configGraph(profileProps, deviceName);
        request.setAttribute("assignedprofiles",encode(profileProps));
        request.setAttribute("devicename",deviceName);
        request.setAttribute("name",deviceName);
        return mapping.findForward("success");
    }
    
    /**
     * For every entry other than "stat" whose name is neither "stat" nor its policyName, " - name"
     * is appended to DISPLAYNAME. Example: "Disk Usage" with name "C:" and policyName "Disk"
     * becomes "Disk Usage - C:". The "stat" entry is removed and replaced by one entry per graph
     * returned by RequestDispatcher. Each new entry is keyed by its "instance" property.
     */
    private Properties configGraph(Properties profileProps, String agentName) {
        Properties graphProps = new Properties();
        Properties instanceProps = new Properties();
        Properties streamLineProps = new Properties();
        Properties propertiesForStreamLine = new Properties();
        Properties thresholdProps= new Properties();
        Enumeration keys= profileProps.keys();
        while(keys.hasMoreElements()){
            String instance=(String) keys.nextElement();
            if(!instance.equals("stat")){
                instanceProps = (Properties) profileProps.get(instance);
                if(!instanceProps.getProperty("name").equals("stat") &&  !instanceProps.getProperty("name").equals(instanceProps.getProperty("policyName"))) {
					instanceProps.put("DISPLAYNAME", instanceProps.getProperty("DISPLAYNAME")+" - "+instanceProps.getProperty("name"));
				}
                profileProps.put(instance, instanceProps);
            } else {
                // the response time entry is replaced by one entry per response time graph
                instanceProps = (Properties) profileProps.remove(instance);
                // When thresholds are off, thresholdProps stays an empty Properties and is passed
                // on as such.
                if(instanceProps.getProperty("THRESHOLDENABLED").equals("true")) {
                propertiesForStreamLine.setProperty("agent", agentName);
                propertiesForStreamLine.setProperty("name", "stat");
                thresholdProps = CustomGraphHandler.getInstance().getMultipleThreshold(propertiesForStreamLine);
               }
        // The request is sent whether or not thresholds are enabled; when they are, it also still
        // carries the "agent" and "name" keys set above.
        propertiesForStreamLine.setProperty("AgentName", agentName);
        propertiesForStreamLine.setProperty("PolledDataName", "stat");
        propertiesForStreamLine.setProperty("OID","2.2.1.16");
         graphProps = RequestDispatcher.getInstance().getResultForRequest(propertiesForStreamLine,116,0);
                Vector allGraphs = (Vector) graphProps.get("Vector");
                for(int m=0 ; m < allGraphs.size() ; m++) {
                    graphProps = (Properties) allGraphs.elementAt(m);
                    streamLineProps = WebClientGraphUtil.getInstance().getGraphThresholdProperties(graphProps, instanceProps, thresholdProps, "SHOW");
                    streamLineProps.setProperty("DISPLAYNAME", streamLineProps.getProperty("DISPLAYNAME") + " - Response Times");
                    // A graph whose instance equals an existing key replaces that entry.
                    profileProps.put(streamLineProps.getProperty("instance"), streamLineProps);
                }
            }
        }
        return profileProps;
    }
    
    /**
     * Sets nameStr and oidStr on every entry and returns the same table it was given. Backslashes
     * in the name are doubled before URL encoding, so "a\b" becomes "a\\b" and then "a%5C%5Cb".
     * The one-argument URLEncoder.encode uses the platform default charset.
     */
    private  Properties encode(final Properties props){
		Properties tempProps = new Properties();
		
		Enumeration keys = props.keys();	
		while(keys.hasMoreElements()){
			String instanceName = (String) keys.nextElement();
			tempProps = (Properties) props.get(instanceName);
			String name = tempProps.getProperty("name");
			tempProps.setProperty("nameStr", URLEncoder.encode(OpManagerWebClientUtil.getInstance().replaceAll(name,"\\","\\\\")));
			tempProps.setProperty("oidStr", URLEncoder.encode(tempProps.getProperty("oid")));
			props.put(instanceName,tempProps);
		}
		return props;
	}

	
}
