/*
 * Adds a device as a symbol to a named map for the session user, placing it at the posted latitude
 * and longitude and copying label and status from the topology object with the same name when one
 * exists. The outcome goes to request attributes. For an AJAX request the stored symbol properties
 * are re-read from the map API, enriched with status text, status image and icon path, and written
 * as an XML document instead of forwarding to the map view.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.me.opmanager.common.DefaultIconsHandler;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.fe.map.MapFE;
import com.adventnet.nms.fe.map.MapSessionBean;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapSymbol;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.StatusIconConfigurationPopulator;
import com.adventnet.nms.webclient.common.WebClientUtil;
import com.adventnet.nms.webclient.map.util.MapWebClientUtility;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddSymbolAction extends Action
{

    /**
 * This method is used to add a specified Symbol to the map.
 * 
 * If the requestType is AJAX, then the properties of the added symbol are written
 * as XML to the response for the calling Ajax function. Else the request is
 * forwarded to the map view.
 *
 * @param mapping  ActionMapping used to select this instance
 * @param form   ActionForm (optional) for validation.
 * @param request   HTTP Request we are processing.
 * @param response   HTTP Response we are processing.
 * @exception Exception any other execption.
 */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest  request, HttpServletResponse response) throws Exception
    {
        MapSessionBean mapSessionBean = MapFE.getMapSession();
        // userName comes from the session, so the symbol is added under that user's map session.
        String userName =   (String)request.getSession().getAttribute("userName");

        String                  requestType = request.getParameter("requestType");
        String                  mapName     = request.getParameter("mapName");
        String                  symbolName  = request.getParameter("deviceName");

        String latitude  = request.getParameter("latitude");
        String longitude = request.getParameter("longitude");
        String address = request.getParameter("address");

        OpManagerObject         deviceObject;

        MapSymbol newSymbol = new MapSymbol(symbolName);
        // latitude and longitude must be present and numeric; otherwise the Double constructor
        // throws before anything is added.
        newSymbol.setLatitude(new Double(latitude));
        newSymbol.setLongitude(new Double(longitude));
        newSymbol.setObjName(symbolName);

        if(address != null)
        {
            newSymbol.setUserProperty("address",address);
        }

        // Without a matching topology object the symbol keeps its default label and status.
        deviceObject = getOpManagerObject( symbolName );
        if ( deviceObject != null )
        {
            newSymbol.setLabel(deviceObject.getDisplayName());
            newSymbol.setStatus(deviceObject.getStatus());
        }

        boolean result = mapSessionBean.addSymbol(userName, mapName, newSymbol.getProperties());

        // Both attributes name the map so the map view reopens it.
        request.setAttribute("selectedNode", mapName);
        request.setAttribute("viewId", mapName);
        
        Properties properties;
        if (result)
        {
            request.setAttribute("success", NmsUtil.GetString("webclient.map.propsconfig.addsymbol.success"));
        }
        else
        {
            String message = NmsUtil.GetString("webclient.map.propsconfig.addsymbol.failure");
            NmsLogMgr.MAPUSER.log(message, 4);
            request.setAttribute("failure", message);
        }

        // For AJAX the response body is written directly and null is returned, which tells Struts
        // not to forward.
        if (requestType != null && requestType.equals("AJAX"))
        {
            // Properties are read back from the map store rather than taken from newSymbol, so the
            // XML reflects what was saved; a failed add or missing symbol yields a false result
            // element.
            properties = getMapSymbolProperties(mapName,symbolName);
            customizeSymbolProperties(properties);
            response.setContentType("text/xml;charset=UTF-8");
            PrintWriter writer = response.getWriter();

            writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
            writer.println("<response>");
            if (result && properties != null)
            {
                // Convert the properties to XML properties values
                writer.println("<result>true</result>");
                for(Enumeration e = properties.propertyNames();e.hasMoreElements();)
                {
                    String key = (String)e.nextElement();
                    String value = properties.getProperty(key);
                    // Each property becomes an element named by its key with escaped text, so key
                    // label with value "a&b" gives <label>a&amp;b</label>.
                    writer.println("<"+key+">"+escapeXml(value)+"</"+key+">");
                }
            }
            else
            {
                writer.println("<result>false</result>");
               }
            writer.println("</response>");
            writer.flush();
            return null;
        }
        // The boolean is stored as the string "true" or "false".
        request.setAttribute("mapPropConfigResult", result+"");
        return mapping.findForward("MapView");
    }

    /* Escapes the XML special characters of a text value */
    private String escapeXml(String value)
    {
        // A null value is returned unchanged.
        if(value == null)
        {
            return null;
        }
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again, so "a<b&c" gives "a&lt;b&amp;c".
        return value.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
    }

    /**
     * Returns null when the topology API is unavailable, the name is unknown or the lookup throws;
     * a result that is not an OpManagerObject throws a ClassCastException, which is caught too.
     */
    public OpManagerObject getOpManagerObject( String name )
    {
        OpManagerObject mObj;
        TopoAPI   topoAPI = (TopoAPI)NmsUtil.getAPI("TopoAPI");
        try{
            if(topoAPI != null){
                mObj = (OpManagerObject)topoAPI.getByName(name);
                if( mObj != null )
                {
                    return mObj;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the map API is unavailable, the symbol has no properties or the lookup
     * throws.
     */
    public Properties getMapSymbolProperties( String mapName , String symbolName )
    {
        Properties properties = null;
        MapAPI api = (MapAPI)NmsUtil.getAPI("MapAPI");

        try
        {
            if( api != null )
            {
                properties = api.getSymbolProperties(mapName, symbolName);
            }
            if(properties != null)
            {
                return properties;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    private void customizeSymbolProperties(Properties symbolProperties)
    {
        if(symbolProperties == null)
        {
            return;
        }

        // Status defaults to "5" when absent. stringStatus must be set before
        // setIconsFromWebConfig runs, because that method reads it.
        String symbolStatus = symbolProperties.getProperty("status","5");
        symbolProperties.setProperty("stringStatus",WebClientUtil.getStringStatus(symbolStatus));
        symbolProperties.setProperty("statusImage",getStatusImage(symbolStatus));
        setIconsFromWebConfig(symbolProperties);
        // A non-null LED icon for the type and status overrides whatever icon
        // setIconsFromWebConfig chose.
        String iconName =  DefaultIconsHandler.getInstance().getLEDIcon(symbolProperties.getProperty("type"),symbolStatus);
        if(iconName != null)
        {
            symbolProperties.setProperty("iconName", iconName);
        }
    }
    
    private void setIconsFromWebConfig(Properties mapProperties)
    {
        String type      = mapProperties.getProperty("type");
        String className = mapProperties.getProperty("className");
        String status    = mapProperties.getProperty("stringStatus");
        // Without a type, one is derived from the class name, checked in the order MapGroup,
        // MapContainer, MapSymbol; if none match, no icon or type is set.
        if(type == null)
        {
            if(className != null)
            {
                if(className.indexOf("MapGroup") != -1)
                {
                    type = "group";
                }
                else if(className.indexOf("MapContainer") != -1)
                {
                    type = "container";
                }
                else if(className.indexOf("MapSymbol") != -1)
                {
                    type = "symbol";
                }
            }
            
        }
        if(type != null)
        {
            // Icon precedence: a file name mapped from the type, prefixed with /images/; otherwise
            // one from the map web client utility by status and type; otherwise /images/pc.png.
            String iconFileName = OpManagerServerUtil.getIconNameFromType(type);
            if(iconFileName == null)
            {
                iconFileName = MapWebClientUtility.getInstance().getIconForMap(status,type);
                if(iconFileName != null)
                {
                    mapProperties.setProperty("iconName",iconFileName);
                }
                else
                {
                    mapProperties.setProperty("iconName","/images/pc.png");
                }
            }
            else
            {
                iconFileName    = "/images/"+iconFileName;
                mapProperties.setProperty("iconName",iconFileName);
            }
            // Icons outside /webclient are replaced on the switch and router maps by their device
            // icons; this step expects the properties to contain mapName.
            if(!mapProperties.getProperty("iconName").startsWith("/webclient"))
            {
                if(mapProperties.getProperty("mapName").equals("Switches.netmap")){
                    mapProperties.setProperty("iconName","/webclient/devices/images/switch.png");
                }else if(mapProperties.getProperty("mapName").equals("Routers_Map.netmap")){
                    mapProperties.setProperty("iconName","/webclient/devices/images/router.png");
                }
            }
            // The derived type is written back so the XML reports it.
            mapProperties.setProperty("type",type);
        }
    }
    
    private String getStatusImage( String status )
    {
        String statusImage = null;

        // A null status gives a null image.
        if(status != null)
        {
            StatusIconConfigurationPopulator iconPopulator = StatusIconConfigurationPopulator.getInstance();
            statusImage = iconPopulator.getStatusImage(status);
        }
        return statusImage;
    }

    /**
 * Returns Properties consisting of the entries of the specified map.
 *
 * @param   map    Map whose entries are to be converted
 * @return  Properties holding the entries of the map
 */
    protected Properties getMapAsProperties( Map map )
    {
        // Every key and value must be a String or the casts throw, and Properties itself rejects a
        // null value.
        Properties properties = new Properties();

        Set entries = map.entrySet();
        Iterator iterator = entries.iterator();
        while(iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            properties.setProperty((String)entry.getKey(),(String)entry.getValue());
        }

        return properties;
    }
}
