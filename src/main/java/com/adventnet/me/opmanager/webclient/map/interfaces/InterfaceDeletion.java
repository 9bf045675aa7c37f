/*
 * Rediscovers, saves or deletes a device's interfaces, chosen by the "operation" parameter.
 * Without deviceName it forwards to "failure"; without an operation, or with an unknown one, it
 * forwards to "snapshotpage". "rediscover" puts the rediscovered interface map into the form bean
 * and the request and forwards to "RediscoveredInterfaces". "Save" applies the selected entries
 * from that same bean map, so it relies on rediscover having filled the bean. "Save" and
 * "deletion" write a plain text reply themselves and return null.
 */
package com.adventnet.me.opmanager.webclient.map.interfaces;

import com.adventnet.me.opmanager.server.InterfaceConstants;
import com.adventnet.me.opmanager.server.util.InterfaceHandlingDBUtil;
import com.adventnet.me.opmanager.server.wan.RediscoverInterfaces;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.extranet.utils.server.NmsWrapperUtil;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.SnmpInterface;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

public class InterfaceDeletion extends Action implements InterfaceConstants{

	
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
        
        String deviceName = null;
        // The form is cast to InterfacesBean, so this action must be mapped with that bean type.
        InterfacesBean interfacesbean=(InterfacesBean)form;
        if(request.getParameter("deviceName")!= null)
            deviceName=request.getParameter("deviceName");
        else{
            request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
            return mapping.findForward("failure");
        }
		
		response.setContentType("text/html;charset=UTF-8");
		request.setAttribute("deviceName",deviceName);
		request.setAttribute("name",deviceName);
		TopoAPI topoAPI=NmsWrapperUtil.getTopoAPI();
		ManagedObject mo = null;
        
        String operation = request.getParameter("operation");
        if(operation==null)
            return mapping.findForward("snapshotpage");
		// The writer is taken up front for the rediscover-failure and deletion replies; if
		// getWriter fails, out stays null.
		PrintWriter out = null;
		try{
			out = response.getWriter();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
        //saves the selected rediscovered interfaces
		
        if(operation.equals("Save")){
		    PrintWriter out1 = null;
		    try{
			out1=response.getWriter();
		        saveData(deviceName,request,interfacesbean,topoAPI);
		    }catch(Exception ex){
			ex.printStackTrace();
		    }
		    // The device name is written HTML-escaped, and it is written even when saveData threw,
		    // because that exception was caught above.
		    out1.write(ResponseUtils.filter(deviceName));
			out1.flush();
			out1.close();
			return null;
		}
		
		//rediscover the interfaces and displays the result
		
		else if(operation.equals("rediscover")){
            // False only when rediscovery returned a null map.
            if(rediscoverInterfaces(deviceName,request,interfacesbean,topoAPI)){
				return mapping.findForward("RediscoveredInterfaces");
			}
			else{
				out.write("failure");
				Object[] params = { deviceName };
				NmsLogMgr.TOPOERR.fail(MessageFormat.format(NmsUtil.GetString("Exception while rediscovering the interfaces in InterfaceDeletion for the device "), params),null);
				out.close();
				return null;
			}
		}else if(operation.equals("deletion")){
			String selInterfaces = request.getParameter("interfaceList");
	        // interfaceList is a comma-separated list of interface names.
	        StringTokenizer st = new StringTokenizer(selInterfaces,",");
	        while(st.hasMoreTokens()) {
	            String interfaceName = "";
	            try{
	                interfaceName = st.nextToken();
	                mo = topoAPI.getByName(interfaceName);
	                // Names that do not resolve to an SnmpInterface are skipped without any
	                // message.
	                if(mo instanceof SnmpInterface){
	                	// The object is deleted from the topology first; the deleted-interfaces
	                	// record is then filled from fields read off the deleted object.
	                	topoAPI.deleteObject (mo, false, false);
			            SnmpInterface snmpInterface = (SnmpInterface)mo;
			            InterfaceHandlingDBUtil.getInstance().addToDeletedInterfacesTable(snmpInterface.getIfIndex(), interfaceName, deviceName, mo.getDisplayName(),
			            									snmpInterface.getIfDescr(), snmpInterface.getIfSpeed(), snmpInterface.getIpAddress());
			            request.setAttribute("successmsg", NmsUtil.GetString("webclient.map.interfaces.deletion.success"));
	                }
	            }catch(Exception ex){
					ex.printStackTrace();
	            	out.write("failure");
	            	out.close();
					Object[] params = { deviceName, interfaceName };
					NmsLogMgr.TOPOERR.fail(MessageFormat.format(NmsUtil.GetString("Exception while deleting the interface {1} in InterfaceDeletion from the device {0}"), params), ex);
	            	return null;
	            }
	        }
			// "success" is written even when no name matched an interface.
			out.write("success");
			out.close();
			return null;

        } else {
            return mapping.findForward("snapshotpage");
        }
	}
	
	
	
	// calls RediscoverInterfaces to rediscover the interfaces for the device
	private boolean rediscoverInterfaces(String deviceName,HttpServletRequest request,InterfacesBean interfacesBean,TopoAPI topoAPI){
		// Returns false only when rediscovery gives a null map; otherwise the map is shared by the
		// bean and the request attribute.
		TreeMap interfaceProps = RediscoverInterfaces.getInstance().rediscoveryForInterfacesOrPorts(deviceName,topoAPI);
		NmsLogMgr.OPMMISC.log("Inside InterfaceDeletion the props after rediscovering the interface are::"+interfaceProps,4);
		if(interfaceProps!=null){
			interfacesBean.setMap(interfaceProps);
			request.setAttribute("InterfaceProps",interfaceProps);
			return true;
		}
		return false;
	}

	/**
	 * Each selected key is looked up in the bean map, and its ifStatusFlag chooses between adding
	 * the interface and updating it. NEW and DELETED entries are both added; any other flag does
	 * nothing. A failing entry is logged and the loop moves on to the next key.
	 */
	private void saveData(String deviceName,HttpServletRequest request,InterfacesBean interfacesbean,TopoAPI topoAPI){
		TreeMap addedInterfaces = interfacesbean.getMap();
		String selInterfaces = request.getParameter("selectedInterfaces");
		ManagedObject mo = null;
		try{
			// If the lookup throws, mo stays null and is still passed to the add and update calls.
			mo = topoAPI.getByName (deviceName);
	    }catch(Exception e2){
		e2.printStackTrace();
	    }
		String iface="";
		if(selInterfaces!=null){
			StringTokenizer st = new StringTokenizer(selInterfaces,",");
			while(st.hasMoreTokens()){
				try{
					iface= st.nextToken();
					Properties intfObj = (Properties)addedInterfaces.get(iface);
					// A missing flag or a non-numeric value throws, and the catch below logs it
					// and skips this key.
					int status = Integer.parseInt(intfObj.getProperty("ifStatusFlag"));
					switch(status){
						case NEW_INTERFACE :
							RediscoverInterfaces.getInstance().addThisToDB(intfObj, topoAPI,(OpManagerObject)mo);
							break;
						case DELETED_INTERFACE :
							RediscoverInterfaces.getInstance().addThisToDB(intfObj, topoAPI,(OpManagerObject)mo);
							break;

						case CHANGED_INTERFACE :
							RediscoverInterfaces.getInstance().updateThisInterface(intfObj, topoAPI,(OpManagerObject)mo);
							break;
						default:
							break;
					}
					// Handled keys are removed so a later save on the same bean does not apply
					// them again; a key whose handling threw stays in the map.
					addedInterfaces.remove(iface);
					
				}catch (Exception e) {
	            		NmsLogMgr.TOPOERR.fail("Error in adding interfaces in save data for "+iface,e);
	        	}
			}
		}
	}
}
