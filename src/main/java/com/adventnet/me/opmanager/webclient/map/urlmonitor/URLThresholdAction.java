/*
 * Struts action that shows and saves the threshold settings of the response-time poll of one URL
 * monitor device, using UrlGraphBean as its form. A Save parameter stores the form through
 * saveData and then returns to the list view. A Cancel parameter returns to the list view straight
 * away. Otherwise, when firstTime is absent, the bean is reset and refilled from the device's data
 * collection properties. For the stat graph, those properties are replaced by values built from
 * the polled data and a dispatcher result. The bean's fields are then copied into request
 * attributes for the configure view.
 */
package com.adventnet.me.opmanager.webclient.map.urlmonitor;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.util.DataCollectionForDevice;
import com.adventnet.me.opmanager.webclient.util.WebClientGraphUtil;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.util.NmsUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class URLThresholdAction extends Action {
    
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
	    HttpServletRequest request, HttpServletResponse response)
	    throws Exception {

        // Creates the HTTP session if none exists yet; the returned session is not kept.
        request.getSession();

        String target = "OpManagerUrlStatusPoll";
        // The device named by the deviceName parameter is the agent for every lookup below and for
        // the poll key.
        String agent = request.getParameter("deviceName");
        String name = "stat";
        String oid = "2.2.1.16";
        String instance = "Url" ;
        // The Struts form must be a UrlGraphBean, or this cast throws ClassCastException.
        UrlGraphBean urlGraphBean = (UrlGraphBean)actionForm;

        //setting the checked values to the bean in order to distinguish check box states
        urlGraphBean.setCheckBoxValues(request.getParameterMap());

        // Save and Cancel are checked first and both go back to the list; Save stores the form
        // before that, and a failed save sets the failure message.
        if(request.getParameter("Save")!=null){
            if(!saveData(actionForm,request)){
                request.setAttribute("failure","The monitor could not be modified.");
            }
            return mapping.findForward("showList");
        }else if(request.getParameter("Cancel")!=null) {
            return mapping.findForward("showList");
        }
        
        // firstTime absent means the page is opened fresh, so the bean is rebuilt from stored
        // settings; when it is present, the bean keeps the values posted by the form.
        if (request.getParameter("firstTime") == null) {

            // initialize resets the dynamic form fields from the mapping, then init adds the
            // option lists and clears the cached threshold.
            urlGraphBean.initialize(mapping);
            urlGraphBean.init();
            urlGraphBean.set("deviceName",agent);
            Properties dcProps = DataCollectionForDevice.getInstance().getAllDataCollPropsAssociatedWithAgent_New(agent,target,name);
            if (dcProps == null || dcProps.size() == 0 ) 
            {
                if (dcProps == null) dcProps = new Properties();
                //fall back to the entry looked up without a name filter
                Properties fallbackProps = (Properties) DataCollectionForDevice.getInstance().getAllDataCollPropsAssociatedWithAgent_New(agent,target,null).get(target+"-"+name);
                // The entry stored under the key OpManagerUrlStatusPoll-stat is moved under the
                // bare name stat, so the loop below finds it the same way as a filtered entry.
                if (fallbackProps != null) dcProps.put(name,fallbackProps);
            }

            // name is fixed to stat, so this branch runs on every fresh load, and its result
            // replaces dcProps completely.
            if (name.equals("stat"))
            {
                
                // The poll key joins the name, the agent and the OID with tabs, using the same
                // values set above.
                String statPollKey="stat\t"+agent+"\t"+"2.2.1.16";
                PollAPI pollAPI = (PollAPI) NmsUtil.getAPI("PollAPI");
                // The polled data's properties supply failureThreshold and, through the graph
                // util, the current threshold settings.
                Properties statPollObj = pollAPI.getPolledData(statPollKey).getProperties();
                Properties requestProps = new Properties();

                requestProps.setProperty("agent", agent);
                requestProps.setProperty("name", name);
                // The dispatcher is asked with agent and name under request type 117; the loop
                // below then trims the result.
                Properties statResultProps=RequestDispatcher.getInstance().getResultForRequest(requestProps, 117,0);
                Enumeration enums = statResultProps.keys();
                String key = null;
                // Each key other than Url, compared ignoring case, is removed, which leaves at
                // most one result entry for the threshold lookup.
                while(enums.hasMoreElements())
                {
                    key=(String)enums.nextElement();
                    if( (key.equalsIgnoreCase(instance)) == false)
                    {
                        statResultProps.remove(key);
                    }
                }
                 
                
                Properties statProps = new Properties();
                Properties statGraphProps = new Properties();

                requestProps.setProperty("AgentName",agent);
                requestProps.setProperty("PolledDataName",name);
                requestProps.setProperty("OID",oid);

                statGraphProps.setProperty("instance",instance);
                statGraphProps.setProperty("DISPLAYNAME",NmsUtil.GetString("Url Response Time"));
                statGraphProps.setProperty("name",name);
                statGraphProps.setProperty("oid",oid);


                // The util merges the poll object and the trimmed result into the graph properties
                // in EDIT mode, and its returned object replaces statGraphProps.
                statGraphProps  = WebClientGraphUtil.getInstance().getGraphThresholdProperties(statGraphProps,statPollObj,statResultProps,"EDIT");
                statGraphProps.setProperty("FAILURETHRESHOLD",statPollObj.getProperty("failureThreshold"));
                // interval is stored in seconds and shown in minutes by integer division, with 300
                // as the default when absent: 300 becomes 5, and 90 becomes 1.
                statGraphProps.setProperty("interval",Integer.toString(Integer.parseInt((statGraphProps.getProperty("interval","300")))/60));

                statProps.put(name,statGraphProps);
                dcProps = statProps;
            }
            //the last entry found is used for the bean
            String key = "";
            // If dcProps is empty, graphProps stays an empty Properties and setProperties changes
            // no bean field.
            Properties graphProps = new Properties();
            Enumeration keys = dcProps.keys();
            while(keys.hasMoreElements()) {
                key = (String)keys.nextElement();
                graphProps = (Properties)dcProps.get(key);
            }

            urlGraphBean.setProperties(graphProps);

        }//end of if (request.getParameter("firstTime")==null)

        // These attributes are set both on a fresh load and on a repost with firstTime, and they
        // read whatever the bean holds at this point.
        request.setAttribute("oid",urlGraphBean.get("oid"));
        request.setAttribute("displayName",urlGraphBean.get("displayName"));
        request.setAttribute("graphName",urlGraphBean.get("name"));
        request.setAttribute("thresholdEnabled",urlGraphBean.get("thresholdEnabled"));
        request.setAttribute("yaxisText",urlGraphBean.get("yaxisText"));

        return mapping.findForward("configure");
    }
    
    
    /**
    * Saves the edited graph and threshold settings of the device.
    * @return false if saving failed with an exception
    * */
    
    private boolean saveData(ActionForm actionForm , HttpServletRequest request) {
        
        String graphName = null;
        Properties properties = null;
        try{

            UrlGraphBean urlGraphBean = (UrlGraphBean)actionForm;
            // A null graph name makes the equals call below throw, and the catch turns that into a
            // false return.
            graphName=urlGraphBean.getGraphName();
            // getProperties rebuilds the graph properties from the bean and adds a nested
            // thresholdProp when thresholdEnabled is true.
            properties = urlGraphBean.getProperties();
            Vector dataCollProps = new Vector();
            dataCollProps.add(properties);

            request.getSession();

            String deviceName=(String)urlGraphBean.get("deviceName");
            // Graphs other than stat are edited through the device's data collection associations;
            // stat goes to the dispatcher under request type 118, with the threshold properties
            // wrapped in a vector.
            if(!graphName.equals("stat")) {
                DataCollectionForDevice.getInstance().editAssociationsForDevice(deviceName,dataCollProps);
            }
            else {

                //the stat threshold is always edited under the instance name
                properties.setProperty("name","Url");
                //put some values to threshold props

                if(properties.getProperty("THRESHOLDENABLED").equals("false")){
                    // With thresholds off, THRESHOLDNAME is overwritten with the DISPLAYNAME
                    // value.
                    properties.setProperty("THRESHOLDNAME",properties.getProperty("DISPLAYNAME"));
                }
                Vector thresPropsVector=new Vector();
                thresPropsVector.add(properties);
                Properties requestProps = new Properties();

                requestProps.setProperty("agent", deviceName);
                requestProps.put("ThresholdProps", thresPropsVector);
                RequestDispatcher.getInstance().getResultForRequest(requestProps, 118,0);
            }
            // The success attribute is set only when the resource lookup returns a message; a
            // failed save never gets here, and execute sets failure instead.
            String strMessage=NmsUtil.GetString("webclient.admin.graphsNthresholds.modify.success");
            if(strMessage != null)
            {
                request.setAttribute("success",strMessage);
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
            return false;
        }

        return true;
    }
    
    
    /**
     * Prints msg followed by the bean's field map to standard output, or a note when the form is
     * null.
     */
    private void print(String msg,ActionForm actionForm) {
        System.out.print(msg);
        if (actionForm == null) System.out.println("Form Bean is NULL");
        else{
            UrlGraphBean urlGraphBean = (UrlGraphBean)actionForm;
            System.out.println(" PROP "+urlGraphBean.getMap());
        }
    }
}
