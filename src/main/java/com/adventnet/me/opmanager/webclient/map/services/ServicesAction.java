/*
 * Prepares a device's service lists for the web view and sends chosen notification profiles for a
 * device. `execute` asks the request dispatcher for the device's service data. For application
 * services, it splits that data into sorted arrays of assigned services (the discovered ones) and
 * not-assigned services (supported minus discovered). For NT services, it checks Windows
 * management support and stored login details, then hands over to `fetchNTServiceDetails`. That
 * method builds assigned and unassigned sets from the database, and optionally from a live
 * discovery on the device. `setProfile` is separate: it looks up alert filters by profile name and
 * dispatches their first actions for the device.
 */
package com.adventnet.me.opmanager.webclient.map.services;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.service.NTServicesDBUtil;
import com.adventnet.me.opmanager.server.service.NTServicesUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.WindowsMgmtDBUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.alertdb.AlertFilterAPI;
import com.adventnet.nms.eventdb.FilterAction;
import com.adventnet.nms.server.FilterObject;
import com.adventnet.nms.util.NmsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ServicesAction extends Action
 {

 /**
  * Returns "failure" in four cases: `devicename` is missing, the dispatcher result is null, no
  * supported services come back, or any `NullPointerException` is thrown inside the try. NT
  * requests may return "nologin" or "ntsuccess", and every other path reaches "success".
  */
 public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
	                         HttpServletResponse response)
      {
	  try{
	      String devicename=request.getParameter("devicename");
	      String serviceType=request.getParameter("SERVICE");
	      // Any `SERVICE` value other than exactly "NT", including the default, takes the
	      // application-service path.
	      if(serviceType==null)
		  serviceType="appService";
	    
	      if (devicename == null)
		{
		  OpManagerLogger.printLog( 4, "Unable to find the name of the MO. ");
		  request.setAttribute("error", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
		  return mapping.findForward("failure");

		}
	      // Always true here, since a null name has already returned.
	      if(devicename!=null)
		    	{
		  request.setAttribute("deviceDisplayName",OpManagerDBUtil.getInstance().getDisplayName(devicename));
		  int requestType=203;
		  
		  RequestDispatcher dispatcher=RequestDispatcher.getInstance();
		  Properties properties=new Properties();
		  properties.setProperty("ObjectName",devicename);
	    
		  // The result carries nested `Properties` under the keys `DISCOVERED_SERVICES`,
		  // `SUPPORTED_SERVICES` and `MO_PROPERTIES`, which the branches below read.
		  Properties services=dispatcher.getResultForRequest(properties,requestType,1);
		  
		  if (services == null)
        		    {
        		      request.setAttribute("error", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
         		      return mapping.findForward("failure");
        		    }
                   if(!serviceType.equals("NT")){
		        Vector assignedServices = new Vector();
			Vector notAssignedServices = new Vector();    
			// Becomes true when any discovered service name starts with "Exchange". Every
			// supported service whose name starts with "Exchange" is then left out of the
			// not-assigned list.
			boolean isExchangeServer = false;
		      Properties discoveredServicesProp=(Properties)services.get("DISCOVERED_SERVICES");
		      Properties availableServicesProp=(Properties)services.get("SUPPORTED_SERVICES");
		      if (availableServicesProp==null)
		    	{
		    	  request.setAttribute("error", NmsUtil.GetString("webclient.devices.details.noservice"));
		    	  return mapping.findForward("failure");
		    	}
		      Enumeration serviceNames;
		      
		      if(discoveredServicesProp != null)
		    	{
		    	  serviceNames = discoveredServicesProp.keys();
		    	  while(serviceNames.hasMoreElements())
		    	  {
		    	  	String serviceName = serviceNames.nextElement().toString();
		    	  	
		    	  	if(serviceName.startsWith("Exchange"))
		    	  		isExchangeServer = true;
		       	    // Entries are formatted as key followed by its value in parentheses. For
		       	    // example, key "A" with value "1" becomes "A(1)".
		       	    assignedServices.addElement(serviceName+"("+discoveredServicesProp.get(serviceName)+")");
		    	  }
		    	}
		      
		      // Always true by now, because a null `SUPPORTED_SERVICES` has already returned.
		      if(availableServicesProp!=null)
		       {
		         serviceNames=availableServicesProp.keys();
		         while(serviceNames.hasMoreElements())
		         {
		           String serviceName=serviceNames.nextElement().toString();
		           // Matching uses the whole "name(value)" string. So "A(1)" assigned hides a
		           // supported "A(1)" but not a supported "A(2)".
		           if(((serviceName.startsWith("Exchange")) && isExchangeServer) || assignedServices.contains(serviceName+"("+availableServicesProp.get(serviceName)+")"))
		           {
		           	continue;
		           }
			    	notAssignedServices.addElement(serviceName+"("+availableServicesProp.get(serviceName)+")");
		         }
		       }
		      // The vectors are copied into arrays so that `Arrays.sort` can order them in
		      // `String` natural order, where uppercase sorts before lowercase.
		      String[] notAssignedServiceArray =new String[notAssignedServices.size()];
        	      for (int i=0;i<notAssignedServices.size();i++)
        		notAssignedServiceArray[i] = notAssignedServices.elementAt(i).toString();
        	      
        	      String[] assignedServiceArray =new String[assignedServices.size()];
        	      for (int i=0;i<assignedServices.size();i++)
        		assignedServiceArray[i] = assignedServices.elementAt(i).toString();
        	      
		      Arrays.sort(assignedServiceArray);
		      Arrays.sort(notAssignedServiceArray);
        	      
        	      request.setAttribute("NotSelectedProfiles",notAssignedServiceArray);
        	      request.setAttribute("AssignedProfiles",assignedServiceArray);
		      request.setAttribute("devicename", devicename);
                  }
                  else{
                      Properties moProps=(Properties)services.get("MO_PROPERTIES");
                      // When Windows management is unsupported or the type does not match, nothing
                      // beyond `deviceDisplayName` is set and the method falls through to
                      // "success".
                      if (doesSupportWinManagement(moProps))
                      {
                        if(!WindowsMgmtDBUtil.getInstance().doesLoginDetailsPresent(devicename)) {
                            request.setAttribute("deviceName",devicename);
                            return mapping.findForward("nologin");
                        }   
                        return fetchNTServiceDetails(devicename,request,mapping);
                       }
                  }
		    		}
		    	}
	      catch(NullPointerException ex)
		   {
		     OpManagerLogger.printLog(	1,"Exception thrown while getting services list "+ex);
		     request.setAttribute("error", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
		     return mapping.findForward("failure");
		   }
	return mapping.findForward("success");
	}
 /**
  * Returns true only when the global Windows-management flag is on and the type contains "win" in
  * any case. For example, "Windows Server" gives true and "Linux" gives false. Null properties or
  * a null type give false.
  */
 private boolean doesSupportWinManagement(Properties moProps)
 {
      String type;
      if (NTServicesUtil.doesOpMSupportWinMgmt())
       {      
      	if(moProps!=null)
          	{
		    type=moProps.getProperty("type");
		    if((type!=null)&&(type.toLowerCase().indexOf("win")!=-1))
		        return true;
		}
        }
        return false;
  }   

/**
 * Live discovery runs only when `discoverFromDevice` is exactly "true".
 * `discoverServicesFromDevice` fills the `TreeMap` and returns an error string, or null on
 * success.
 */
private ActionForward fetchNTServiceDetails(String devicename,HttpServletRequest request,ActionMapping mapping)
                          {
                          
                          String discoverFromDevice=request.getParameter("discoverFromDevice");
                          if(discoverFromDevice !=null && discoverFromDevice.equals("true")){
                               request.setAttribute("discoverFromDevice",discoverFromDevice);
                            TreeMap servicesFromDevice = new TreeMap();     
                            String error = NTServicesUtil.getInstance().discoverServicesFromDevice(devicename,servicesFromDevice);
                            if(error==null){
                            
                                ArrayList assignedServicesFromDB = NTServicesDBUtil.getInstance().getRealServiceNames(devicename);
                                System.out.println("assignedServices from db "+assignedServicesFromDB);
                                ArrayList assignedServicesFromDevice = new ArrayList();
                                // `values()` is a view of the `TreeMap`, so `iter.remove()`
                                // deletes entries from `servicesFromDevice` itself. Afterwards the
                                // collection holds only the services not found in the database, in
                                // key order.
                                Collection unassignedServicesFromDevice = servicesFromDevice.values();
                                Iterator iter = unassignedServicesFromDevice.iterator();
                                while(iter.hasNext()){
                                    Properties ntService = (Properties)iter.next();
                                    // A device service counts as assigned if either its service
                                    // name or its display name is among the names stored for the
                                    // device.
                                    if(assignedServicesFromDB.contains(ntService.getProperty("serviceName")) || assignedServicesFromDB.contains(ntService.getProperty("displayName"))){
                                        assignedServicesFromDevice.add(ntService);
                                        iter.remove();
                                    }
                                }
                            
                            
                            request.setAttribute("listFromDevice",unassignedServicesFromDevice);
                            request.setAttribute("assigendNTServicesFromDevice",assignedServicesFromDevice);
                            }else{
                            request.setAttribute("errorMessage",error);
                            }
                          }
                                    
        		    // The database lists are built whether or not live discovery ran or failed.
        		    // `removeAll` changes the vector returned by `getAllServices` in place.
        		    Vector notAssignedServices = NTServicesDBUtil.getInstance().getAllServices();
                    // When no services exist in the database, neither NT service attribute is set.
                    if(!notAssignedServices.isEmpty()){
                         Vector assignedServices = NTServicesDBUtil.getInstance().getServiceNames(devicename);
                    	    notAssignedServices.removeAll(assignedServices);

      
		      	// Wrapping the lists in `TreeSet` sorts them and drops duplicate entries.
		      	request.setAttribute("AssignedNTServices",new TreeSet(assignedServices));
		        request.setAttribute("NotAssignedNTServices",new TreeSet(notAssignedServices));
                    }
                    request.setAttribute("devicename", devicename);
  	           return mapping.findForward("ntsuccess");       
	}			
/**
 * For each alert filter whose criteria name equals one of `profiles`, stores the filter's first
 * action name mapped to that action's properties. A later match with the same action name replaces
 * the earlier one. The table is sent with the device name under request type 204. Nothing is sent
 * when the `AlertFilterAPI` is unavailable.
 */
public void setProfile(String devicename,String[] profiles)
  {
    RequestDispatcher dispatcher=RequestDispatcher.getInstance();
    int requestType=204;
    FilterObject[] configs=null;

    AlertFilterAPI filterAPI=(AlertFilterAPI) NmsUtil.getAPI("AlertFilterAPI");
    if(filterAPI != null)
    {
     try{
	configs=filterAPI.getCompleteList();
      }catch(Exception ex)
        {
          ex.printStackTrace();
        }
     Properties profDetails=new Properties();
   

    int totalConfigs=configs.length;
    Hashtable selectedNotificationProfiles=new Hashtable();
    for(int index=0;index<totalConfigs;index++)
     {
       Properties criteria=configs[index].criteria;
      for(int tempIndex=0;tempIndex<profiles.length;tempIndex++)
       {
	if(criteria.get("name").equals(profiles[tempIndex]))
	  {
	    FilterAction[] actions=configs[index].actions;
	    // Only the first action of each matching filter is used.
	    selectedNotificationProfiles.put(actions[0].name,actions[0].getProperties());
	  }
       }
      }
    profDetails.put("OBJECT_NAME",devicename);
    profDetails.put("NOTIFICATIONS",selectedNotificationProfiles);
    dispatcher.getResultForRequest(profDetails,requestType,0);
  }
   }
 }
