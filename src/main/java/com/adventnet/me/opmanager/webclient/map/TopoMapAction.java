/*
 * Serves browser requests for the layer-2 topology map: showing and redrawing it, changing its
 * seed device, layout, sampling interval and layout properties, and saving copies of it under a
 * new name. Each handler reads request parameters, reads or updates the stored map details through
 * L2MapDBUtil, then redraws through TopoMapMaker or Layer2JGraphAction. It then either forwards to
 * a named view or writes the reply itself (plain text, or a small XML document from
 * sendResponseMessage) and returns null. The shared map is always "TopoMap.netmap", and copies are
 * named displayName plus "_bview.netmap". Most handlers call
 * JGraphMapUtil.setRequestParams(request) before replying.
 */
package com.adventnet.me.opmanager.webclient.map;

import com.adventnet.me.opmanager.server.layer2.L2MapDBUtil;
import com.adventnet.me.opmanager.server.layer2.Layer2Poller;
import com.adventnet.me.opmanager.server.layer2.SwitchSubMap;
import com.adventnet.me.opmanager.server.layer2.TopoMapMaker;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.webclient.map.layer2.JGraphMapUtil;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.map.Layer2JGraphAction;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * As a Struts DispatchAction, the public methods with the execute signature are the entry points,
 * chosen by the method-name request parameter configured for this mapping.
 */
public class TopoMapAction extends DispatchAction {


    public ActionForward saveNetworksMapAsBV(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The name check, map creation and XML reply are all done by the helper, so only the
        // forward is decided here.
        saveNetworkMapsAsBview(request.getParameter("displayName"),request, response);
        return mapping.findForward(null);
    }

    public ActionForward drawLayout(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        try {
            JGraphMapUtil.getInstance().setRequestParams(request);
            request.setAttribute("layout", request.getParameter("layout"));
            // The attribute is cleared and then set again from the layout the client asked for, so
            // the view builds its layout list from this request's choice.
            request.removeAttribute("layoutList");
            request.setAttribute("layoutList", JGraphMapUtil.getInstance().getLayoutList(request.getParameter("layout")));
            Map networksMapDetails = L2MapDBUtil.getInstance().getNetworkMapNames();
            // A null result from getNetworkMapNames means there are no stored map details to draw
            // from, so a localized error is written as HTML instead of forwarding.
            if(networksMapDetails!=null) {
                // The stored seed device is passed to the view as "name" before the layout is
                // drawn.
                request.setAttribute("name",(String)networksMapDetails.get("seedDevice"));
                Layer2JGraphAction action = new Layer2JGraphAction();
                action.drawNetworksMapLayout(request, response, "NetworksMap");
                return mapping.findForward("networksMapHomePage");
            }
            else {
                response.setContentType("text/html; charset=utf-8");
                PrintWriter out = response.getWriter();
                out.println(NmsUtil.GetString("webclient.map.layer2.error.drawmap"));
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null tells Struts the response is already written, which covers both the error text and
        // any exception.
        return null;
    }

    public ActionForward saveL2MapAsBV(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String bviewname = request.getParameter("displayName");
        boolean dataCollected = L2MapDBUtil.getInstance().isL2DataCollected();
        JGraphMapUtil.getInstance().setRequestParams(request);
        // The existence test runs before the data-collection test, so an existing name is reported
        // even when no layer-2 data is ready; checkBviewExists has already written the reply when
        // it returns true.
        if(checkBviewExists(bviewname+"_bview.netmap", response)==true) {
            return null;
        }
        if(!dataCollected) {
            // "error" as the flag makes the XML carry an error element rather than a bview name.
            sendResponseMessage(NmsUtil.GetString("webclient.map.layer2.datacollection.trylater"), response, "error");
            return mapping.findForward(null);
        }
        Layer2JGraphAction action = new Layer2JGraphAction();
        action.saveMapAsBview(request,response,bviewname);
        // The reply carries the full stored name, e.g. displayName "core" gives
        // "core_bview.netmap".
        sendResponseMessage(NmsUtil.GetString("webclient.map.layer2.success"), response, bviewname+"_bview.netmap");
        return mapping.findForward(null);
    }


    public ActionForward setAsDefaultMap(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String layout = request.getParameter("layout");
        try {
            // The layout is stored first, and the map is redrawn only if that update succeeded.
            boolean updateSuccess = L2MapDBUtil.getInstance().updateLayoutInNetworksMapTable(layout);
            JGraphMapUtil.getInstance().setRequestParams(request);
            if(updateSuccess) {
                // This overload gets no layout argument, so the redraw uses the layout just
                // stored.
                TopoMapMaker.getInstance().drawNetworksMap("TopoMap.netmap");
                response.setContentType("text/html; charset=utf-8");
                PrintWriter out = response.getWriter();
                out.println(NmsUtil.GetString("webclient.map.layer2.setasdefault.success"));
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a failed update nothing is written, so the client gets an empty reply.
        return null;
    }

    public ActionForward saveLayoutProps(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Only the six named layout properties are taken from the request; see getLayoutProperties
        // for missing parameters.
        Properties props = getLayoutProperties(request);
        try {
            boolean updateSuccess = L2MapDBUtil.getInstance().updateNetworksMapUserProps(props);
            JGraphMapUtil.getInstance().setRequestParams(request);
            response.setContentType("text/html; charset=utf-8");
            if(updateSuccess) {
                String layout = request.getParameter("layout");
                // With no layout parameter the layout is "custom".
                layout = layout==null?"custom":layout;
                Map networksMapDetails = L2MapDBUtil.getInstance().getNetworkMapNames();
                Layer2JGraphAction action = new Layer2JGraphAction();
                // Full redraw of the shared map only when the requested layout matches the stored
                // one, case-insensitively; otherwise only the layout drawing is rebuilt.
                if(networksMapDetails!=null && layout.equalsIgnoreCase((String)networksMapDetails.get("layout"))) {
                    // These casts assume the details map holds Boolean values under both keys; a
                    // missing key throws, and the catch below leaves the reply empty.
                    boolean drawOrphandDevices = ((Boolean)networksMapDetails.get("drawOrphandDevices")).booleanValue();
                    boolean drawNetworks = ((Boolean)networksMapDetails.get("drawNetworks")).booleanValue();
                    TopoMapMaker.getInstance().drawNetworksMap("TopoMap.netmap",(String)networksMapDetails.get("seedDevice"),layout,drawOrphandDevices,drawNetworks);
                    action.drawMap("TopoMap.netmap",request);
                }
                else {
                    action.drawNetworksMapLayout(request, response, "Networks Map");
                }
                // Set after drawing so the home page shows the layout that was used, including the
                // "custom" default.
                request.setAttribute("layout", layout);
                return mapping.findForward("networksMapHomePage");
            }
            else {
                 PrintWriter out = response.getWriter();
                 // The bare word "error" is the reply the client gets when the properties could
                 // not be stored.
                 out.println("error");
                 out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ActionForward saveSettings(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String seedDevice = request.getParameter("seedDevice");
        String layout = request.getParameter("layout");
        String samplingInt = request.getParameter("samplingInterval");
        // The parameter is multiplied by 24 before storing: "3" stores 72, and a missing or
        // non-numeric value keeps 24, the same as "1".
        int sampling=24;
        try {
            sampling = (Integer.parseInt(samplingInt)*24);
        } catch(Exception e) {
            //ignore and leave default sampling
        }

        response.setContentType("text/html; charset=utf-8");
        PrintWriter out = null;
        try {
            out = response.getWriter();
            // Seed device, layout and the scaled sampling value are stored first; the map is
            // redrawn only if that succeeds.
            boolean result = L2MapDBUtil.getInstance().setNetworksMapDetails("TopoMap.netmap",seedDevice,layout,sampling);
            JGraphMapUtil.getInstance().setRequestParams(request);
            if(result) {
                Map networksMapDetails = L2MapDBUtil.getInstance().getNetworkMapNames();
                // Both draw options default to false when no map details come back.
                boolean drawOrphandDevices = false;
                boolean drawNetworks = false;
                if(networksMapDetails!=null) {
                    drawOrphandDevices = ((Boolean)networksMapDetails.get("drawOrphandDevices")).booleanValue();
                    drawNetworks = ((Boolean)networksMapDetails.get("drawNetworks")).booleanValue();
                }
                // Result codes map to replies: 1 is "success", 2 is "noswitchlink", and any other
                // value is "nomapdetails".
                int drawResult = TopoMapMaker.getInstance().drawNetworksMap("TopoMap.netmap",seedDevice,layout,drawOrphandDevices,drawNetworks);
                if(drawResult==1)
                    out.println("success");
                else
                    if(drawResult==2)
                        out.println("noswitchlink");
                    else
                        out.println("nomapdetails");
                out.flush();
            }
            else {
                out.println("error");
                out.flush();
            }
        } catch (Exception exe) {
            exe.printStackTrace();
            out.println("error");
            out.flush();
        }
        return null;
    }

    public ActionForward checkDataCollection(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        boolean dataCollected = L2MapDBUtil.getInstance().isL2DataCollected();
        if(!dataCollected) {
            // When data is missing, collection is rescheduled before telling the client to try
            // again later.
            Layer2Poller.getInstance().reScheduleDataCollection();
            sendResponseMessage(NmsUtil.GetString("webclient.map.layer2.tryafter.sometime"), response, "error");
        }
        else {
            // "msg" is not "error", so it is written inside the bvname element of the reply.
            sendResponseMessage("success", response,"msg");
        }
        return null;
    }

    public ActionForward getLayoutProps(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Each stored user property becomes a request attribute under the same key for the
        // "layoutprops" view.
        Map props = L2MapDBUtil.getInstance().getNetworkMapsUserProps();
        Set keySet = props.keySet();
        String key;
        for(Iterator keys=keySet.iterator(); keys.hasNext(); ) {
            key = (String)keys.next();
            request.setAttribute(key, props.get(key));
        }
        JGraphMapUtil.getInstance().setRequestParams(request);
        return mapping.findForward("layoutprops");
    }

    public ActionForward showL2Map(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String hostName = request.getParameter("displayName");
        boolean dataCollected = L2MapDBUtil.getInstance().isL2DataCollected();
        JGraphMapUtil.getInstance().setRequestParams(request);
        if(!dataCollected) {
            request.setAttribute("statusL2Msg", NmsUtil.GetString("webclient.map.layer2.datacollection.trylater"));
            return mapping.findForward("homePage");
        }
        Layer2JGraphAction action = new Layer2JGraphAction();
        return mapping.findForward(action.drawLayer2Map(request, response, hostName, false));
    }

    public ActionForward showSettings(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The cast assumes a LinkedHashMap, whose iteration order fixes the order of the options.
        LinkedHashMap networkVsSwitches = (LinkedHashMap)L2MapDBUtil.getInstance().getAvailableRouterAndSwitches();
        ArrayList seedList = new ArrayList();
        ArrayList seedDispList = new ArrayList();
        // Index 0 of both lists is the placeholder, value "select" with a localized label, so the
        // values and labels stay aligned index by index.
        seedDispList.add("-- "+NmsUtil.GetString("webclient.action.select")+" --");
        seedList.add("select");
        Set keys = networkVsSwitches.keySet();
        String key;
        // Each key is added as an option value and its mapped string as the label, in the same
        // order.
        for(Iterator itr = keys.iterator(); itr.hasNext(); ) {
            key = (String)itr.next();
            seedList.add(key);
            seedDispList.add((String)networkVsSwitches.get(key));
        }
        // The lists go both on the form and on the request so the settings page can read either.
        DynaValidatorForm topoMapForm = (DynaValidatorForm)form;
        topoMapForm.set("seedDeviceList",seedList);
        topoMapForm.set("seedDeviceDispList",seedDispList);

        request.setAttribute("seedDeviceList",seedList);
        request.setAttribute("seedDeviceDispList",seedDispList);

        Map networksMapDetails = L2MapDBUtil.getInstance().getNetworkMapNames();
        if(networksMapDetails!=null) {
            topoMapForm.set("seedDevice",networksMapDetails.get("seedDevice"));
            request.setAttribute("seedDevice",networksMapDetails.get("seedDevice"));
            int samplingIntervalInHrs=1;
            try {
               // The stored value is divided by 24 to undo saveSettings: 72 shows as 3. A stored
               // 12 gives 0, which is raised to 1, and a missing or non-Integer value leaves 1.
               samplingIntervalInHrs = ((Integer)networksMapDetails.get("samplingInterval")).intValue();
               samplingIntervalInHrs =samplingIntervalInHrs/24;
               if(samplingIntervalInHrs<=0)
                   samplingIntervalInHrs =1;
            }catch(Exception e) {
            }
            request.setAttribute("samplingInterval",samplingIntervalInHrs);
        }
        else {
            // With no stored details the page shows 1, the same value a default of 24 gives.
            request.setAttribute("samplingInterval","1");
        }
        JGraphMapUtil.getInstance().setRequestParams(request);
        return mapping.findForward("settings");
    }

    private void saveNetworkMapsAsBview(String bviewname,HttpServletRequest request, HttpServletResponse response) {
        try {
            // The existence check writes its own reply, so nothing more is written when it returns
            // true.
            if(checkBviewExists(bviewname+"_bview.netmap", response)==true) {
                return;
            }
            Map networksMapDetails = L2MapDBUtil.getInstance().getNetworkMapNames();
            String hostName = (String)networksMapDetails.get("seedDevice");
            String layout = request.getParameter("layout");
            // The request's layout wins; otherwise the stored layout is used, and if both are null
            // it becomes "custom" below.
            layout = layout==null?(String) networksMapDetails.get("layout"):layout;
            boolean drawOrphandDevices = ((Boolean)networksMapDetails.get("drawOrphandDevices")).booleanValue();
            boolean drawNetworks = ((Boolean)networksMapDetails.get("drawNetworks")).booleanValue();
            // The sub-map is created under the bare name, while the drawing below targets the name
            // plus "_bview.netmap".
            SwitchSubMap subMap = new SwitchSubMap(hostName,bviewname);
            subMap.createMap(bviewname);
            layout = layout==null?"custom":layout;
            TopoMapMaker.getInstance().drawNetworksMap(bviewname+"_bview.netmap",hostName,layout,drawOrphandDevices,drawNetworks);
            sendResponseMessage(NmsUtil.GetString("webclient.map.layer2.bvname.success"), response, bviewname+"_bview.netmap");
        } catch(Exception exe) {
            exe.printStackTrace();
            sendResponseMessage(NmsUtil.GetString("webclient.map.layer2.bvname.error"), response, "error");
        }
    }


    private boolean checkBviewExists(String bviewname, HttpServletResponse response) {
        try {
            // The name passed in already carries the "_bview.netmap" suffix. A failing lookup
            // falls through and returns false, so the save goes ahead.
            if(((MapAPI)OpManagerServerUtil.getAPI("MapAPI")).doesTheMapExist(bviewname)) {
                   sendResponseMessage(NmsUtil.GetString("webclient.map.layer2.bvname.exists"), response, "error");
                   return true;
            }
        } catch(Exception exe) {
            exe.printStackTrace();
        }
        return false;
    }

    private  Properties getLayoutProperties(HttpServletRequest request) {
        Properties props = new Properties();
        try {
            String propertyNames[]={"radius","orientation","treespacing","nodespacing","subtreespacing","balloonRadius"};
            for(int i=0; i<propertyNames.length; i++) {
                 // Properties rejects null values, so a missing parameter throws here and the
                 // catch returns only the properties set before it.
                 props.setProperty(propertyNames[i],request.getParameter(propertyNames[i]));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    private void sendResponseMessage(String message, HttpServletResponse response, String flag) {
        try {
                // The reply is always a small XML document: the message, then either an error
                // element or a bvname element.
                response.setContentType("text/xml; charset=utf-8");
                PrintWriter out = response.getWriter();
                out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>");
                out.println("<response>");
                out.println("<message>");
                // The message is written as given, while the bvname value below is escaped because
                // it can come from the request.
                out.println(message);
                out.println("</message>");
                // Case-insensitive match: "ERROR" is also treated as an error flag, and any other
                // flag is taken to be a map name.
                if(flag.equalsIgnoreCase("error")) {
                    out.println("<error>");
                    out.println(flag);
                    out.println("</error>");
                }
                else {
                    out.println("<bvname>");
                    out.println(escapeXml(flag));
                    out.println("</bvname>");
                }
                out.println("</response>");
                out.flush();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // the map name comes from the request, so it is escaped before being written as XML text
    private static String escapeXml(String text) {
        if(text == null) {
            return null;
        }
        // "&" must be replaced first. Doing it later would turn the "&lt;" and similar entities
        // produced here into "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }


}
