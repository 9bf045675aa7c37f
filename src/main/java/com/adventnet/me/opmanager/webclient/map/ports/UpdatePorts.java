/*
 * Applies the port settings submitted from the configure-ports page to every SNMP interface whose
 * parent node is the requested device. Interfaces are looked up by name through TopoAPI, and each
 * one takes its speeds, display name and status-poll and managed flags from request parameters and
 * the two form arrays. Form values are matched against each interface's moID as a string, the same
 * values the configure action loads into those arrays. The first error returns the "failure"
 * forward, and interfaces handled before it keep their changes.
 */
package com.adventnet.me.opmanager.webclient.map.ports;

import com.adventnet.me.opmanager.server.intfmonitoring.IntfDataPollHandler;
import com.adventnet.me.opmanager.server.intfmonitoring.IntfTemplatesDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.SnmpInterface;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.WritableDataObject;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * <p>Name       : UpdatePorts.java</p>
 * <p>Purpose    : To fetch details about ports and sets into topoDB</p>
 * <p>Signature  : To fetch details about ports and sets into topoDB</p>
 * <p>Modules    : OpManager ME Client.ConfigurePorts.jsp</p>
 */
public class UpdatePorts extends Action{
	/**
	 * @param mapping the action mapping instance<br>
	 * @param actForm the action form object
	 * @param request the servlet request
	 * @param response the servlet response
	 * @return ActionForward for ConfigurePorts.jsp
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm actForm, 
			HttpServletRequest request, HttpServletResponse response){
		TopoAPI tAPI = (TopoAPI)NmsUtil.getAPI("TopoAPI");
		MapAPI mAPI = (MapAPI) NmsUtil.getAPI("MapAPI");
		if(tAPI == null)
			return mapping.findForward("failure");
		String deviceName = request.getParameter("deviceName");
		request.setAttribute("name",deviceName);
		String category = request.getParameter("category");
		// Category only has to be present; nothing later in this method reads it.
		if(deviceName == null || category == null){
			request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
			return mapping.findForward("failure");
		}
		Vector moNames = null;
		try{
			Properties propsPort = new Properties();
			propsPort.setProperty("parentNode",deviceName);
			propsPort.setProperty("classname","SnmpInterface");
			// Returns the names of the managed objects whose parentNode is the device and whose
			// classname is SnmpInterface; each name is loaded in full in the loop below.
			moNames = tAPI.getObjectNamesWithProps(propsPort);
		} catch (Exception e2) {
			e2.printStackTrace();
			request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
			return mapping.findForward("failure");
		}
		String name = null;
		ManagedObject mObject = null;
		String managedPorts[] = (String[])((DynaValidatorForm)actForm).get("managedPorts");
		// Copying the form arrays into vectors lets the loop test each interface with contains()
		// on its moID string.
		Vector managedPortsVector = new Vector();
		for(int x=0;x<managedPorts.length;x++)
		{
			managedPortsVector.addElement(managedPorts[x]);
		}
		String statusPolledPorts[] =  (String[])((DynaValidatorForm)actForm).get("statusPolledPorts");
		Vector statusPolledPortsVector = new Vector();
		for(int x=0;x<statusPolledPorts.length;x++)
		{
			statusPolledPortsVector.addElement(statusPolledPorts[x]);
		}
		for(Enumeration<String> moNamesEnum = moNames.elements();moNamesEnum.hasMoreElements();)
		{
			name = moNamesEnum.nextElement();
			try{
				
				mObject = tAPI.getByName(name);
			}
			catch(Exception e){
				e.printStackTrace();
				request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
				return mapping.findForward("failure");
			}
			String ifIndex=null;
			DataObject interfaceTemplatesDO=null;
			String phyInterfaceID=null,uniqueIdentifier=null;
			int ifAdminStatus=1;
			int ifOperStatus=1;
			WritableDataObject wdo=new WritableDataObject();
			// The moID in decimal text is the key into both form lists; for example, moID 1234 is
			// checked as "1234".
			uniqueIdentifier = Long.toString(mObject.getMoID());
			if((mObject instanceof SnmpInterface))
			{
				SnmpInterface si=(SnmpInterface)mObject;
				// The ifIndex prefixes the per-port request parameters; for ifIndex 3 the code
				// reads "3_speedIn", "3_speedOut" and "3_disp".
				ifIndex = si.getIfIndex()+"";
				try{
					// A missing parameter (NullPointerException on trim) or a non-numeric value
					// (NumberFormatException) is caught below and ends the whole request with the
					// failure message.
					String speedIn = request.getParameter(ifIndex+"_speedIn").trim();
					String speedOut = request.getParameter(ifIndex+"_speedOut").trim();
					si.setIfSpeedIn(Long.parseLong(speedIn));
					si.setIfSpeedOut(Long.parseLong(speedOut));
				}catch(Exception e){
					e.printStackTrace();
					request.setAttribute("error",NmsUtil.GetString("webclient.action.failuremessage"));
					return mapping.findForward("failure");
				}
				phyInterfaceID = si.getPhysMedia();
				ifAdminStatus  = si.getIfAdminStatus();
				ifOperStatus   = si.getIfOperStatus();
				// With no physical media ID, no interface template data object is fetched, so the
				// template row update further down is skipped for this port.
				if((phyInterfaceID==null) || (phyInterfaceID.equals("")))
				{
				}else
				{
					interfaceTemplatesDO	=(IntfTemplatesDBUtil.getInstance()).getInterfaceTemplatesDOForInterfaceAddition(new Long(phyInterfaceID));
				}//end of else for (phyInterfaceID==null)
				
			}
			// The status-poll flag is set on every pass from list membership, whatever its
			// previous value was.
			if(statusPolledPortsVector.contains(uniqueIdentifier))
			{
				mObject.setStatusPollEnabled(true);
			}
			else
				mObject.setStatusPollEnabled(false);
			boolean currentManagedStatus=mObject.getManaged();
			boolean invoked=false;
			if(managedPortsVector.contains(uniqueIdentifier))
			{
				// Only a port moving from unmanaged to managed gets polling added, its status
				// recomputed and its template values written; a port that was already managed is
				// left as it is.
				if(!currentManagedStatus)
				{
					mObject.setManaged(true);
					invoked	=IntfTemplatesDBUtil.getInstance().addPollForInterface(mObject);
					try{
						DBServer.topodb.setManaged(mObject.getName(), true);
					}
					catch(Exception e){
						e.printStackTrace();
					}
					
					OpManagerUtil opsUtil = OpManagerUtil.getInstance();
					// The status comes from the admin and oper values; state becomes 2 when that
					// status differs from the clear severity, and 1 otherwise.
					int newStatus = opsUtil.getIntfStatus(ifAdminStatus,ifOperStatus);
					mObject.setStatus(newStatus);
					if(newStatus != (OpManagerUtil.getInstance().getClearSeverity()))
					{
						mObject.setState(2);
					}else
					{
						mObject.setState(1);	
					}
					// When addPollForInterface reports it did not run and a template exists, the
					// monitor values are written directly through the writable data object.
					if(!invoked && interfaceTemplatesDO != null)
					{
						(IntfDataPollHandler.getInstance()).updateRowForMonitorValues(interfaceTemplatesDO,wdo,new Long(mObject.getMoID()),new Long(phyInterfaceID),true);
						try{
							DataAccess.update(wdo);
						}catch(Exception e){
						e.printStackTrace();
						}
					}
				}
			}
			else
			{
				// Unmanaging runs on every port missing from the list, so template data is removed
				// even from ports that were already unmanaged.
				mObject.setManaged(false);
				IntfTemplatesDBUtil.getInstance().removeAllTemplateDataForInterface(mObject.getName());
			}
			String newDisplayName = request.getParameter(ifIndex+"_disp");
			boolean beforeUpdationDisplayNameSame=false;
			// The comparison made before the update decides whether the map symbols need their
			// labels changed after the object is saved.
			if(mObject.getDisplayName().equals(newDisplayName))
				beforeUpdationDisplayNameSame=true;
			
			if(!beforeUpdationDisplayNameSame)
				mObject.setDisplayName(newDisplayName);
			try{
				tAPI.updateObject(mObject,false,false);
			}catch(Exception e){
				e.printStackTrace();
				request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
				return mapping.findForward("failure");
			}
			if(!beforeUpdationDisplayNameSame)
			{
				try{
					
					Vector symbolNamesVector = mAPI.getSymbolNamesAssociatedWithObject("symbol",mObject.getName());
					for(Enumeration<String> enumSymbolNames = symbolNamesVector.elements();enumSymbolNames.hasMoreElements();)
					{
						String symbolEntry = enumSymbolNames.nextElement();
						// Each entry holds a symbol name and a symbol ID separated by the first
						// tab; "sw1\t42" gives name "sw1" and ID "42".
						String symbolName = symbolEntry.substring(0,symbolEntry.indexOf("\t"));
						String symbolId = symbolEntry.substring(symbolEntry.indexOf("\t")+1,symbolEntry.length());
						Properties symbolProps = new Properties();
						symbolProps.setProperty("name",symbolName);
						symbolProps.setProperty("label",newDisplayName);
						mAPI.updateSymbol(symbolId,symbolProps);
					}
				}
				catch(Exception e){
					e.printStackTrace();
					request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
					return mapping.findForward("failure");
				}
			}
		}
		// Success is returned only after every interface under the device has been processed
		// without an early return.
		return mapping.findForward("success");
	} 
}
