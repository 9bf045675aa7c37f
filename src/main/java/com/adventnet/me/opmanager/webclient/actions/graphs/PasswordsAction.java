/*
 * Struts DispatchAction that collects device credentials and saves per-instance graphs for the
 * graph chosen earlier. It works from the device, graph, type and provider held in the session
 * bean "GraphsThresholdBean". password shows the SNMP and host-resource login form, or saves it
 * through saveData. saveData updates the topology object's SNMP fields and the host-resource
 * record, then calls the SNMP or non-SNMP helper for the next page. data saves one polled-data
 * graph per selected instance. setHRDetails refills the form from stored values after display or
 * save.
 */
package com.adventnet.me.opmanager.webclient.actions.graphs;

import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.CustomGraphInfoParser;
import com.adventnet.me.opmanager.server.util.OIDDataUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.webclient.util.WebClientGraphUtil;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.validator.DynaValidatorForm;

public class PasswordsAction extends DispatchAction {
    public ActionForward password(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String forward="password";
        DynaValidatorForm gthrform=null;
        try{
        // A missing session bean causes an exception on the next line. The catch below turns it
        // into the "unable to fetch" message and shows the list.
        gthrform=(DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
        String deviceName=(String)gthrform.get("deviceName");
        String graphName=(String)gthrform.get("graphName");
        String deviceType=(String)gthrform.get("deviceType");
        DynaValidatorForm dform=(DynaValidatorForm)form;
        if((request.getParameter("Submit"))!=null)
        {
            forward=saveData(dform,request);
        }
        else if(request.getParameter("Cancel")!=null)
        {
            forward="showList";
        }else
        {
           // With neither Submit nor Cancel, this is a first display: the form is filled from the
           // device's stored settings.
           setHRDetails(deviceName,deviceType, dform, request);
        }
        request.setAttribute("graphName",graphName);
        request.setAttribute("deviceName",deviceName);
        }catch(Exception e){
            e.printStackTrace();
            request.setAttribute("failure",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
            request.setAttribute("failuremsg",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
            forward="showList";
        }
        // The tree is rebuilt only when saveData's helper returned "tree".
        if(forward.equals("tree"))
             WebClientGraphUtil.getInstance().setGraphTree(request,gthrform);

        return mapping.findForward(forward);
    }

    public ActionForward data(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String forward="data";
        // An earlier action that stored a "monitor" request attribute gets the data page directly,
        // with no save.
        if(request.getAttribute("monitor")!=null)
        {
           String deviceName=(String)request.getAttribute("deviceName");
           String graphName=(String)request.getAttribute("graphName");
           String mon=(String)request.getAttribute("monitor");
           request.setAttribute("graphName",graphName);
           request.setAttribute("monitor",mon);
           request.setAttribute("deviceName",deviceName);
           return mapping.findForward(forward);

        }
        if(request.getParameter("Save")!=null)
        {
            DynaValidatorForm thrform=(DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
            Properties graphProps=null;
            String deviceName="";
            String graphName="";
            if(thrform!=null)
            {
                deviceName=(String)thrform.get("deviceName");
                graphName=(String)thrform.get("graphName");
            }
            else
            {
                deviceName=(String)request.getAttribute("deviceName");
                graphName=(String)request.getAttribute("graphName");
            }
            // The template's name is kept as policyName, because each instance copy below
            // overwrites "name".
            graphProps=(Properties)CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName).clone();
            String []data=request.getParameterValues("datas");
            String policyName=graphProps.getProperty("name");
            OpManagerObject opmo=null;
            try
            {
                opmo=(OpManagerObject)((TopoAPI)OpManagerServerUtil.getAPI("TopoAPI")).getByName(deviceName) ;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // If the device lookup fails, the error is recorded but the list page is still shown.
            if(opmo==null)
            {
                request.setAttribute("failure",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
                request.setAttribute("failuremsg",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
            }
            else if(data!=null)
            {
                for(int i=0;i<data.length;i++)
                {
                    Properties newprops=(Properties)graphProps.clone();
                    // Each "datas" value must have the form id-name and is split at the first
                    // hyphen. Example: "12-Disk C-Drive" → id "12", name "Disk C-Drive".
                    // OIDDataUtil derives the instance OID from the template oid and that id.
                    int index=data[i].indexOf("-");
                    String id=data[i].substring(0,index);
                    newprops.setProperty("name",data[i].substring(index+1));
                    newprops.setProperty("type","node");
                    newprops.setProperty("policyName",policyName);
                    newprops.setProperty("oid",OIDDataUtil.getInstance().getInstanceAppendedOID(newprops.getProperty("oid"),id));
                    newprops.setProperty("port",String.valueOf(opmo.getSnmpport()));
                    newprops.setProperty("community",opmo.getCommunity());
                    newprops.setProperty("snmpVersion",opmo.getVersion());
                    WebClientGraphUtil.getInstance().savePolledData(deviceName,newprops,request);
                }
            }
            forward="showList";
            request.setAttribute("name",deviceName);
        }
        else if(request.getParameter("Cancel")!=null)
        {
            forward="showList";
        }

        return mapping.findForward(forward);
    }
    /**
     * Returns the forward chosen by the SNMP or non-SNMP helper, or "showList" on failure. It
     * reads device, graph, type and provider from the session bean, so the bean must exist.
     */
    private String saveData(DynaValidatorForm form, HttpServletRequest request){
        String forward="data";
        ManagedObject mo=null;
        DynaValidatorForm thrform=(DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
        String deviceName=(String)thrform.get("deviceName");
        String graphName=(String)thrform.get("graphName");
        String deviceType=(String)thrform.get("deviceType");
        String provider=(String)thrform.get("provider");
       try{
           TopoAPI topoapi=(TopoAPI)NmsUtil.getAPI("TopoAPI");
           mo=topoapi.getByName(deviceName);
           Properties moProps=mo.getProperties();
           boolean update=false;
           // The three SNMP fields are compared one by one with the topology object. It is written
           // back only if at least one differs, which avoids an update when nothing changed.
           // Exceptions here are only logged, and the host-resource save below still runs.
           String[] strprops={"snmpport","community","writeCommunity"};
           for(int i=0;i<strprops.length;i++)
           {
               String key=strprops[i];
               String newVal=(String)form.get(key);
               if(!newVal.equals(moProps.getProperty(key)))
               {
                   update=true;
                   moProps.setProperty(key,newVal);
               }
           }
           // The session bean takes the submitted port and community whether or not the topology
           // changed.
           thrform.set("port",form.get("snmpport"));
           thrform.set("community",form.get("community"));
           if(update)
           {
               mo.setProperties(moProps);
               topoapi.updateObject(mo);
           }
            
       }catch (Exception e){
       	e.printStackTrace();
       }
       Properties hrProps = new Properties();
       String databaseName = PureServerUtils.getDatabaseName();
       String userName = (String)form.get("loginUserName");
       // Escape the domain separator in the user name for non-MSSQL databases
       if(!((userName.indexOf("\\") == -1) || databaseName.equals("MSSQL")))
       {
       		// Only the last backslash is doubled, by inserting before it. Example: "CORP\\admin"
       		// typed as CORP\admin becomes CORP\\admin. An MSSQL database, or a name without a
       		// backslash, is stored unchanged.
       		StringBuffer escapedUserName = new StringBuffer(userName);
       		int insertPoint = userName.lastIndexOf("\\");
       		escapedUserName.insert(insertPoint,"\\");
       		hrProps.setProperty("userName", escapedUserName.toString());
       }else{
       		hrProps.setProperty("userName", userName );
       }
       String passWord = (String) form.get("loginPassWord");
       // The form always shows the password blank (see setHRDetails), so an empty submission keeps
       // the stored host-resource password.
       if(passWord == null || passWord.equals(""))
       {
       		Properties storedProps = HostResourceAPI.getInstance().getObject(deviceName, deviceType, true).getProperties();
       		if(storedProps.getProperty("passWord") != null)
       		{
       			passWord = storedProps.getProperty("passWord");
       		}
       }
       hrProps.setProperty("passWord", passWord );
       hrProps.setProperty("prompt",(String) form.get("prompt"));
       hrProps.setProperty("loginPrompt",(String) form.get("loginPrompt"));
       hrProps.setProperty("passWordPrompt",(String)form.get("passWordPrompt"));
       hrProps.setProperty("protocol",(String)form.get("protocol"));
       hrProps.setProperty("agentName", deviceName );
       hrProps.setProperty("type", deviceType );
       HostResourceAPI.getInstance().updateObject(hrProps, deviceType);
       HostResourceAPI.getInstance().getHRType(deviceType);
           try{
               // provider was stored in the session bean by GraphTreeAction for multiplenode
               // graphs. The SNMP path uses the topology object's properties, which already hold
               // any values changed above.
               if(provider.equals("SNMP"))
               {
                       Properties monitor=CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName);
                       Properties ipProps=mo.getProperties();
                       forward=WebClientGraphUtil.getInstance().setSNMPData(request,deviceName,graphName,ipProps,monitor);
               }
               else
               {
                   forward=WebClientGraphUtil.getInstance().setNonSNMPData(request,deviceName,deviceType,hrProps);
               }

            }
            catch(Exception e)
            {
                e.printStackTrace();
                request.setAttribute("failure","Exception occured while getting graph properties for "+graphName);
                request.setAttribute("failuremsg","Exception occured while getting graph properties for "+graphName);
                forward="showList";
            }
            // The form is refilled after saving so a redisplay shows the stored values with the
            // password cleared.
            setHRDetails(deviceName,deviceType, form, request);
         return forward;
    }

    /**
     * Loads the device's topology properties and its host-resource record, then fills the form
     * through the overload below. A failed topology lookup is only logged.
     */
    private void setHRDetails(String devicename,String deviceType,DynaValidatorForm dform,HttpServletRequest request){
        Properties opmoProps=null;
        try
        {
            opmoProps=((TopoAPI)NmsUtil.getAPI("TopoAPI")).getByName(devicename).getProperties();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Properties hrProps=HostResourceAPI.getInstance().getObject(devicename,deviceType,true).getProperties();
        setHRDetails(devicename,deviceType,dform, request,opmoProps,hrProps);
    }

    private void setHRDetails(String devicename,String deviceType, DynaValidatorForm dform, HttpServletRequest request, Properties opmoProps, Properties hrProps) {
        // String.valueOf turns a missing property into the text "null", so absent SNMP values
        // appear as that literal in the form.
        dform.set("isSNMP",String.valueOf(opmoProps.getProperty("isSNMP")));
        dform.set("snmpport",String.valueOf(opmoProps.getProperty("snmpport")));
        dform.set("community",String.valueOf(opmoProps.getProperty("community")));
        dform.set("writeCommunity",String.valueOf(opmoProps.getProperty("writeCommunity")));
        String hrType=HostResourceAPI.getInstance().getHRType(deviceType);
        // Telnet and SSH are the only protocol choices, and labels match values.
        String[] protocolLists={"Telnet","SSH"};
        String[] protocolValues={"Telnet","SSH"};
        request.setAttribute("hrType",hrType);
        request.setAttribute("type",deviceType);
        dform.set("protocolLists",protocolLists);
        dform.set("protocolValues",protocolValues);
        if(hrProps.getProperty("userName")!=null)dform.set("loginUserName",hrProps.getProperty("userName"));
        dform.set("loginPassWord","");
        // Login, password and command prompts and the protocol apply only to CLI host resources,
        // so they are loaded only for that type.
        if(hrType.equals("CLI"))
        {
        dform.set("loginPrompt",hrProps.getProperty("loginPrompt"));
        dform.set("prompt",hrProps.getProperty("prompt"));
        dform.set("passWordPrompt",hrProps.getProperty("passWordPrompt"));
        dform.set("protocol",hrProps.getProperty("protocol"));
        }
    }
}
