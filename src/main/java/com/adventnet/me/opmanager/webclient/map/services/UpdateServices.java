/*
 * Handles a Struts form post that changes which services a device is monitored for, and request
 * parameters choose the path. Cancel returns to the device details, requestid removes listed
 * services, and otherwise the submitted selection is reconciled with what the device has.
 * Port-based services are diffed against the discovered services from the request dispatcher and
 * applied through updateServices. Windows NT services go through normalize, which returns the
 * services to assign and leaves the existing list holding those to remove; unknown NT services are
 * registered first and may get an alarm rule, guarded by checkName. Outcomes reach the forwarded
 * view as request attributes.
 */
package com.adventnet.me.opmanager.webclient.map.services;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.service.NTServicesDBUtil;
import com.adventnet.me.opmanager.server.services.ServiceEditingAPI;
import com.adventnet.me.opmanager.server.util.CriteriaUtil;
import com.adventnet.me.opmanager.server.util.NotificationHandler;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.ServiceSettingsApi;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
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

public class UpdateServices extends Action
{
    /**
 * This method is used to process the request for updating the services monitored by a device.
 * once the request is processed the method returns the device details page.
 * @param mapping  ActionMapping used to select this instance
 * @param form   ActionForm (optional) for validation.
 * @param request   HTTP Request we are processing.
 * @param response   HTTP Response we are processing.
 * @exception Exception any other execption.
 */
    public ActionForward execute( ActionMapping mapping , ActionForm form , 
            HttpServletRequest request , HttpServletResponse response )  throws Exception 
    {
        DynaValidatorForm actionForm = (DynaValidatorForm)form;
        String devicename = request.getParameter("devicename");
        String []assignedprofiles = (String[])actionForm.get("assignedprofiles");
        // Cancel takes precedence over every other parameter, and the device name is handed back
        // so the details page knows which device to show.
        if( request.getParameter("cancel")!=null )
        {  
            request.setAttribute("name",devicename);
            return mapping.findForward("showDetails");
        }else if( request.getParameter("requestid")!= null)
        {
            // The mere presence of NT selects NT service removal. Both removal helpers read their
            // own deviceName parameter, not devicename, and report through successmsg or
            // failuremsg.
            if( request.getParameter("NT")!=null )
            {
                removeNTService(request);
            }else
            {
                removeService(request);
            }
            return mapping.findForward("showDetails");
        }else
         {
            /* Update the services for monitoring */
            int requestid = 203;
            RequestDispatcher dispatcher = RequestDispatcher.getInstance( );
            Properties requestProps = new Properties();
            if(devicename != null)
            {
                requestProps.setProperty("ObjectName",devicename);
            }
            // Fetches the device's discovery result with the fixed request id; a null result ends
            // the request with "Device not found" before any change is made.
            Properties resultProps = dispatcher.getResultForRequest(requestProps,requestid,1);
            
            if(resultProps == null)
            {
                request.setAttribute("error", "Device not found");
                return mapping.findForward("failure");
            }
            String ntSvcMgmt = request.getParameter("ntSvcMgmt");
            // A missing or "false" ntSvcMgmt selects port-based services and "true" selects NT
            // services; any other value skips both and still forwards to success.
            if(ntSvcMgmt == null || ntSvcMgmt.equals("false"))
            {
               /*
                    Get the discovered services supported by the device and felt compare 
                    the new service list and add or remove the services as appropriate 
                */      
                    Properties discoveredServicesProps = (Properties)resultProps.get("DISCOVERED_SERVICES"); 
                    // Each discovered entry becomes protocol_port, so key HTTP with port 80 gives
                    // "HTTP_80", the same shape the selection is converted to below so the two can
                    // be compared with contains.
                    Vector discoveredServices = new Vector();
                    Enumeration e = discoveredServicesProps.keys();
                    while(e.hasMoreElements()){
                        String serviceProto = e.nextElement().toString(); 
                        Object portNo = discoveredServicesProps.get(serviceProto);
                        discoveredServices.addElement(serviceProto+"_"+portNo);
                    }         
                    Vector unmanageServices;
                    Vector manageServices = new Vector();
                    if(discoveredServices == null)
                    {
                        discoveredServices = new Vector();
                    }
                    // Every selected entry found among the discovered ones is struck off that
                    // list, so what remains afterwards is the discovered services the user
                    // deselected; when nothing is selected, all discovered services are unmanaged.
                    if(assignedprofiles.length > 0)
                    {
                     /*  
                        Algo: Delete removes the services monited from service list thats are to be add
                        and Add removes the services monited from service list thats are to be deleted 
                     
                     */
                        for(int i=0 ; i< assignedprofiles.length ; i++)
                        {   
                            String service = assignedprofiles[i];
                            // A selection such as "HTTP(80)" loses its last character and has each
                            // '(' turned into '_', giving "HTTP_80"; this assumes entries shaped
                            // name(port) with one closing character.
                            service = service.substring(0,service.length()-1).replace('(','_');
                            if(discoveredServices.contains(service))
                            {
                                discoveredServices.remove(service);
                            }else
                            {
                                // Selections not yet discovered are added by name alone, so
                                // "FTP_21" becomes "FTP", the text before the last underscore,
                                // while removals keep their protocol_port form.
                                service = service.substring(0,service.lastIndexOf("_"));
                                manageServices.addElement(service);
                            }
                        }
                        // Aliases the trimmed discovered list rather than copying it, so both
                        // branches name the same remaining vector.
                        unmanageServices = discoveredServices;
                    }else
                    {
                        unmanageServices = discoveredServices;
                    }
                    
                    // The device name is checked only here, after the lists are built; without one
                    // no service change is attempted.
                    if(devicename == null )
                    {
                        OpManagerLogger.printLog(4,"Unable to find the name of the MO. ");
                        request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snp.service.failuremsg"));
                        return mapping.findForward("failure"); 
                    }
                
                // updatestatus starts false, so the request fails if a requested add or remove
                // returns false; adds run before removals.
                boolean updatestatus = false;
                if(manageServices.size() > 0)
                {
                    updatestatus =  updateServices(devicename,manageServices,true);
                }
                if(unmanageServices.size() > 0)
                {
                    // A failed add still fails the request when the unmanaging succeeds.
                    updatestatus =  updateServices(devicename,unmanageServices,false) && (manageServices.size() == 0 || updatestatus);
                }
                // With nothing to add or remove the save counts as success, since neither update
                // call ran to set the status.
                if(manageServices.size() == 0 && unmanageServices.size() == 0)
                {
                    updatestatus = true;
                }
                if(!updatestatus)
                {
                    request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snp.service.failuremsg"));
                    return mapping.findForward("failure"); 
                }else
                {
                    request.setAttribute("successmsg",NmsUtil.GetString("webclient.snp.service.successmsg"));
                    request.setAttribute("name",devicename);
                }
        }else{
            if( ntSvcMgmt != null && ntSvcMgmt.equals("true") )
            {
                // assignedNTServices holds the services picked in the form, and
                // ntServicesFromDevice holds the names reported by the device.
                String []assignedNTServices = (String[])actionForm.get("assignedNTServices");
                String [] servicesFromDevice = (String[])actionForm.get("ntServicesFromDevice");
                Map allServices = NTServicesDBUtil.getInstance().getAllServicesWithSvcName();
                ArrayList servicesList =  new ArrayList();
                String serviceName = null;
                String enteredName = null;
                String serviceOnNet = null;
                boolean serviceAdded = false;
                /* Get the entered service name andd compare with service names from database */
                for(int i=0 ; i< servicesFromDevice.length;i++)
                {
                    serviceName = servicesFromDevice[i];
                    enteredName =   request.getParameter(servicesFromDevice[i]);
                    System .out.println(" servicesFromDevice[i] "+serviceName + "  displayName " + enteredName);        
                    serviceOnNet = (String)allServices.get(serviceName);
                    
                    if( serviceOnNet== null )
                    {
                        serviceOnNet = (String)allServices.get(enteredName);
                    }
                    
                    if( serviceOnNet==null)
                    {
                        servicesList.add(enteredName);
                        if( !allServices.containsValue(enteredName) )
                        {
                            NTServicesDBUtil.getInstance().addService(enteredName,serviceName, 0);
                            
                        }
                    }else
                    {
                        servicesList.add(serviceOnNet);
                    }
                }
                
                // Fetched after any new services were stored. normalize mutates this vector so
                // that afterwards it holds only the assigned services that were not kept, which
                // removeServicesFromDevice then drops.
                Vector existingServices = NTServicesDBUtil.getInstance().getServiceNames(devicename);
                
                ArrayList addedServices = normalize(existingServices,assignedNTServices,servicesList ); 
                
               // Each newly assigned service gets an alarm rule only when checkName finds none for
               // its code; services are inserted one per call and the rules are refreshed after
               // every insert.
               if( !addedServices.isEmpty() )
               {
                   Iterator iter = addedServices.iterator() ;
                   
                   while( iter.hasNext() )
                   {                       
                       Vector alarmCodes = new Vector();
                       String alarmCode = (String)iter.next();
                       if(checkName(alarmCode))
                        {
                            alarmCodes.addElement(alarmCode) ;
                       
                            NotificationHandler.getInstance().insertNTServicesList(alarmCodes) ;
                            CriteriaUtil.getInstance().updateRules();
                        }
                   }
               }
                
                // Both steps always run, even when assignment fails, and either failure sends the
                // request to the failure view with the same message under error and failuremsg.
                boolean assigned = assignServicesToDevice(devicename,addedServices);
                boolean removed = removeServicesFromDevice(devicename,existingServices);
                request.setAttribute("name",devicename);
                if( !(assigned && removed ) )
                {
                      request.setAttribute("error",NmsUtil.GetString("webclient.action.ntservice.failure"));
                    request.setAttribute("failuremsg",NmsUtil.GetString("webclient.action.ntservice.failure"));
                      return mapping.findForward("failure"); 
                    
                }else
                {
                    request.setAttribute("message",NmsUtil.GetString("webclient.action.ntservice.success"));
                    request.setAttribute("successmsg",NmsUtil.GetString("webclient.action.ntservice.success"));
               }
            }
          }
        }
        return  mapping.findForward("success");
    }
        
    /*
    This method is used to check the entered service is already added in alarm grid.
    if it is added in then we can ignore the rule creation */
    
    private boolean checkName( String alarmCode )throws DataAccessException
    {
        // Queries CriteriaOptions rows whose ALARMCODE matches the code and whose TASK is
        // NTSERVICES. An empty result means no rule exists yet, so true lets the caller create
        // one.
        SelectQuery ntServicesRules = new SelectQueryImpl(new Table("CriteriaOptions"));
        ntServicesRules.addSelectColumn(new Column("CriteriaOptions", "*"));
        ntServicesRules.setCriteria((new Criteria(new Column("CriteriaOptions","ALARMCODE"),alarmCode,0,false)).and((new Criteria(new Column("CriteriaOptions", "TASK"),"NTSERVICES",0))));
        DataObject data = DataAccess.get(ntServicesRules);
        return data.isEmpty();
    }
        
        
    /**
 * This method is used to remove the service name from a device.
 * @param request   HTTP Request we are processing.
 */    
    public void removeService( HttpServletRequest request )
    {
        try
                {
            // Expects serviceList as comma-separated protocol names. Each is turned into
            // protocol_port using the device's discovered services, so "HTTP" with port 80 becomes
            // "HTTP_80", the form deleteServicesForMO takes.
            String devicename = request.getParameter("deviceName");
            String serviceName = request.getParameter("serviceList");
            Properties discoveredServicesProps = (Properties)OpManagerServerUtil.getDiscoveredServices(devicename); 
            String portno  = null;
            Vector toBeDeleted = new Vector();
            StringTokenizer st = new StringTokenizer(serviceName,",");
            while(st.hasMoreTokens()){
                serviceName = st.nextToken();
                portno = discoveredServicesProps.getProperty(serviceName);
                serviceName = serviceName+"_"+portno;
                toBeDeleted.addElement(serviceName);
            }
            ServiceSettingsApi handle = ServiceSettingsApi.getHandle();
            // All names are deleted in one call, so success or failure is reported for the whole
            // batch.
            boolean deleteService = handle.deleteServicesForMO(devicename,toBeDeleted);
            if(deleteService)
            {
                request.setAttribute("successmsg",NmsUtil.GetString("webclient.snp.service.successmsg2"));
            }else 
            {
                request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snp.service.failuremsg"));
            }
            request.setAttribute("name",devicename);
                }
        catch(Exception ex){
            // Any exception becomes the generic failure message, and the name attribute is not set
            // on this path.
            request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snp.service.failuremsg"));
            
        }
    }
    
    /**
 * This method is used to remove the service name from a device.
 * @param request   HTTP Request we are processing.
 */     
    public void removeNTService( HttpServletRequest request )
    {
        try
        {
            String devicename = request.getParameter("deviceName");
            // Service names arrive with "+" written as "plus", so every occurrence of "plus" is
            // turned back into "+" before splitting on commas.
            String services= request.getParameter("services").replaceAll("plus","+");
            StringTokenizer st = new StringTokenizer(services,",") ;
            String notRemovedServices = "";
            String token = null ;
            boolean isServiceRemoved = true;
            while(st.hasMoreTokens()){
                token =  st.nextToken();
                // Removal continues past failures. Each failed token is appended to
                // notRemovedServices, and only an empty list reports success.
                isServiceRemoved = NTServicesDBUtil.getInstance().removeServiceFromDevice(token,devicename);
                System.out.println(" Service " + token + " removed " + isServiceRemoved);
                if( !isServiceRemoved )
                {
                    notRemovedServices += token + "," ;
                }
            }
            System.out.println("Not Delete windows service list : "+notRemovedServices);
            if( notRemovedServices.equals("") )
            {
                request.setAttribute("successmsg",NmsUtil.GetString("webclient.snp.service.successmsg2"));
            }else 
            {
                request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snp.service.failuremsg"));
            }
            request.setAttribute("name",devicename);
        }
        catch(Exception ex){
            ex.printStackTrace();
            request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snp.service.failuremsg"));
            
        }
    }
    
    /**
* This method is used to add or remove the given services for a device.
* @param devicename    Name of the device whose services have to be updated.
* @param serviceNames service names to be added or removed.
* @param add True to add the services, False to remove them.
* @ return boolean True if the update is successfull else False.
*/       
    public boolean updateServices(String devicename,Vector serviceNames,boolean add)
    {
        // Starts false, so an exception while adding returns false. Deletion is not wrapped, so
        // its exceptions propagate to execute.
        boolean isAssigned = false;
        if(add)
        {
            try
            {
                ServiceEditingAPI api = ServiceEditingAPI.getInstance(); 
                isAssigned  = api.addServicesForDevice(devicename,serviceNames);
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        }else
        {
            ServiceSettingsApi handle = ServiceSettingsApi.getHandle();
            isAssigned = handle.deleteServicesForMO(devicename,serviceNames);
        }
        
        return isAssigned;
        
    }
    
    /* Returns the services to be added; existingServices is left with the services to be removed */
    private ArrayList normalize( Vector existingServices , String[] assignedNTServices,ArrayList servicesFromDevice )
    {
        // Worked example: existing [A,B], assigned [A,C], device [C,D]. The first loop keeps A by
        // removing it from existing, adds C, and drops A and C from the device list, leaving [D];
        // the second loop adds D. The result is [C,D], and existing is left as [B] to be removed.
        // Dropping assigned names from the device list stops a service being added twice.
        ArrayList addedServices =   new ArrayList();
        String service = null ;
        for(int i=0; i< assignedNTServices.length ; i++)
        {
            service = assignedNTServices[i];
            if( existingServices.contains(service) )
            {
                existingServices.removeElement(service);
            }else
            {
                addedServices.add(service);
            }
            servicesFromDevice.remove(service);
        }
        System.out.println(" existingServices "+existingServices);
        System.out.println(" addedServices "+addedServices);
        System.out.println(" svcsFromDevice "+servicesFromDevice);
        
        // Services reported by the device but not picked are also treated as wanted: kept if
        // already assigned, and added otherwise.
        Iterator iter = servicesFromDevice.iterator();
        while ( iter.hasNext() )
        {
             service = (String)iter.next();
             if( existingServices.contains(service) )
             {
                 existingServices.removeElement(service);
             }else
             {
                 addedServices.add(service);
             }
        }
        System.out.println(" existingServices noww "+existingServices);
        System.out.println(" addedServices noww "+addedServices);
        return addedServices ;
    }
    
    private boolean assignServicesToDevice( String devicename , ArrayList servicesToAdd )
    {
        // Every service is attempted even after a failure. The result is true only when all
        // assignments succeed, and it is true for an empty list.
        boolean status = true;
        
        String service = null ;
        int action = 0 ;
        for( Iterator iter=servicesToAdd.iterator() ; iter.hasNext() ;)
        {
            service = (String)iter.next() ;
            // Each service is assigned with its own default action from the NT services store
            // together with the fixed value 5.
            action = NTServicesDBUtil.getInstance().getDefaultAction(service);
            if( !NTServicesDBUtil.getInstance().assignServiceToDevice(service,devicename,action,5) )
            {
                status = false ;
            }
        }
        return status ;
    }
    
    private boolean removeServicesFromDevice( String devicename , Vector servicesToRemove )
    {
        // All removals are attempted, and any single failure makes the result false; an empty list
        // gives true.
        boolean status = true;
        String service = null ;
        for( Enumeration en = servicesToRemove.elements() ; en.hasMoreElements() ;)
        {
            service = (String)en.nextElement() ;
            if( !NTServicesDBUtil.getInstance().removeServiceFromDevice(service,devicename)  )
            {
                status = false;
            }
        }
        return status ;
    }
    
    
    
}
