/*
 * Prepares the property sets a web map page draws from. Symbols get icon paths, status text and
 * colours, labels and drill-down links. Links get interface traffic, utilization and admin/oper
 * status read from the database. A caller first loads a map's traffic once, with getTrafficDetails
 * or getTrafficMapDetails. It then hands that map to customizeLinkProps or updateLinkProps for
 * each link, and those look entries up by the link's objName. Symbol customization reads the
 * session's selected skin into server icon paths. The remaining methods fill request attributes
 * with layout choices, orientation choices and action menus for the layer-2 map view. All
 * Properties are changed in place and also returned.
 */
package com.adventnet.me.opmanager.webclient.map.layer2;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.common.DefaultIconsHandler;
import com.adventnet.me.opmanager.ipsla.IPSLADBUtil;
import com.adventnet.me.opmanager.ipsla.IPSLAUtil;
import com.adventnet.me.opmanager.server.availability.TimeObject;
import com.adventnet.me.opmanager.server.intfmonitoring.IntfDataTableHandler;
import com.adventnet.me.opmanager.server.intfmonitoring.IntfTemplatesDBUtil;
import com.adventnet.me.opmanager.server.layer2.L2MapDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.StatusIconConfigurationPopulator;
import com.adventnet.nms.webclient.common.WebClientUtil;
import com.adventnet.nms.webclient.map.util.MapWebClientUtility;

import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Has no instance fields, so every method works only on its arguments and the services it calls.
 */
public class JGraphMapUtil {

    /**
     * Created on first use by getInstance and kept for the life of the class.
     */
    private static JGraphMapUtil jGraphMapUtil = null;
    private JGraphMapUtil() {
    }
    /**
     * Synchronized so that two threads making the first call cannot each build an instance; every
     * later call returns the same object.
     */
    public static synchronized JGraphMapUtil getInstance() { 
        if (jGraphMapUtil == null) {
            jGraphMapUtil = new JGraphMapUtil();
        }
        return jGraphMapUtil;

    }

    /**
     * Fills derived keys into prop in place and returns the same object. The order matters. The
     * type is resolved first, then the server icons and the main icon. The LED icon is applied
     * last, so when DefaultIconsHandler supplies one it replaces any icon chosen earlier.
     */
    public Properties customizeSymbolProps(String mapName, Properties prop, boolean isConfigureIcons,HttpSession session) { 
        // Only the Google map stores coordinates, split as x/width for latitude and y/height for
        // longitude. All four keys must hold integers, or the Integer constructor throws
        // NumberFormatException. Example: x=12 and width=345678 give latitude "12.345678".
        if (mapName.equals("Google_Map.netmap")) {
            String lat= ""+getConcatValue(new Integer(prop.getProperty("x")).intValue(),new Integer(prop.getProperty("width")).intValue());
            String lon= ""+getConcatValue(new Integer(prop.getProperty("y")).intValue(),new Integer(prop.getProperty("height")).intValue());
            prop.setProperty("latitude",lat);
            prop.setProperty("longitude",lon);
        }
        String name = prop.getProperty("name");
        // smartName is set only when a name exists; the name is still passed to getDeviceProps
        // below even when null.
        if (name != null) {
            prop.setProperty("smartName",getSmartLabel(name));
        }
        String label = prop.getProperty("label");
        String iconName = prop.getProperty("iconName");
        String type = prop.getProperty("type");
        // The literal text "null" counts as a missing type. The first element of the device record
        // then becomes the type, and it is written back to prop.
        if (type == null || (type != null && type.equalsIgnoreCase("null"))) {
            String[] deviceProps = OpManagerDBUtil.getInstance().getDeviceProps(name);
            if (deviceProps != null) {
                type = deviceProps[0];
                prop.setProperty("type", type);
            }
        }
        // Re-read because the lookup above may have replaced the type.
        type = prop.getProperty("type");
        String className = prop.getProperty("className");
        // A symbol without a status is treated as status "5", and stringStatus is derived from
        // that value.
        String status = prop.getProperty("status","5");
        prop.setProperty("stringStatus", WebClientUtil.getStringStatus(status));
        String objType = prop.getProperty("objType");
        // The skin name becomes a directory in each server icon path built below.
        String selectedSkin = (String) session.getAttribute("selectedskin");
        if (type != null) {
            // Types are matched by substring in this order: windows, lin, mac, sol, ibm aix,
            // hp-ux; the first match wins. Only the lowercase and the capitalized spellings are
            // checked, so "LINUX" falls through to the unknown icons. Any other non-null type, a
            // router included, also gets the unknown server icons.
            if (type.indexOf("windows") != -1 || type.indexOf("Windows") != -1) {
                prop.setProperty("smallIconName", "/webclient/devices/images/server_windowslist.gif");
                // Every Windows variant, whether listed here or not, ends with the same XP server
                // image.
                if (type.equalsIgnoreCase("WindowsNT")) {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }
                else if (type.equalsIgnoreCase("Windows XP")) {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }
                else if (type.equalsIgnoreCase("Windows 2000")) {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }
                else if (type.equalsIgnoreCase("Windows 2003")) {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }
                else if (type.equalsIgnoreCase("Windows 98")) {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }
                else if (type.equalsIgnoreCase("Windows 95")) {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }

                else {
                    prop.setProperty("serverIconName", "/webclient/devices/images/"+selectedSkin+"/bivWinXPServer.jpg");
                }
            }
            else if (type.indexOf("lin") != -1 || type.indexOf("Lin") != -1) {
                prop.setProperty("smallIconName", "/webclient/devices/images/server_linuxlist.gif");
                prop.setProperty("serverIconName","/webclient/devices/images/"+selectedSkin+"/bivLinuxServer.jpg");
            }
            else if (type.indexOf("mac") != -1 || type.indexOf("Mac") != -1) {
                prop.setProperty("smallIconName", "/webclient/devices/images/server_maclist.gif");
                prop.setProperty("serverIconName","/webclient/devices/images/"+selectedSkin+"/bivMacServer.jpg");
            }
            else if (type.indexOf("sol") != -1 || type.indexOf("Sol") != -1) { 
                prop.setProperty("smallIconName", "/webclient/devices/images/server_solarislist.gif");
                prop.setProperty("serverIconName","/webclient/devices/images/"+selectedSkin+"/bivSolarisServer.jpg");
            }
            else if (type.indexOf("ibm aix") != -1 || type.indexOf("IBM AIX") != -1) { 
                prop.setProperty("smallIconName", "/webclient/devices/images/server_ibmaixlist.gif");
                prop.setProperty("serverIconName","/webclient/devices/images/"+selectedSkin+"/bivAIXServer.jpg");
            }
            else if (type.indexOf("hp-ux") != -1 || type.indexOf("HP-UX") != -1) { 
                prop.setProperty("smallIconName", "/webclient/devices/images/server_hpuxlist.png");
                prop.setProperty("serverIconName","/webclient/devices/images/"+selectedSkin+"/bivHPUXServer.jpg");
            }
            else { 
                prop.setProperty("smallIconName", "/webclient/devices/images/server_unknown.gif");
                prop.setProperty("serverIconName","/webclient/devices/images/"+selectedSkin+"/bivUnKnownServer.jpg");
            }
        }

        // The label yields three forms: a bracketed smartLabel, a compactName cut to 15 characters
        // and an uncut displayName. The IntfTemplatesDBUtil call then writes interface or port
        // type keys into the same prop.
        if (label != null) {
            prop.setProperty("smartLabel", getSmartLabel(label));
            prop.setProperty("compactName", getCompactName(label, true));
            prop.setProperty("displayName", getCompactName(label, false));
            IntfTemplatesDBUtil.getInstance().getInterfaceOrPortTypeStringFromIfDesc(label,prop);
        }
        // In configure mode the icon always comes from the type. Afterwards, any icon not under
        // /webclient is replaced by the switch or router image on those two maps. iconName and
        // mapName must both be set by then, because methods are called on them directly.
        if (isConfigureIcons) {
            setIconsFromWebConfig(prop, type);

            if(!prop.getProperty("iconName").startsWith("/webclient")){
                if(prop.getProperty("mapName").equals("Switches.netmap"))
                    prop.setProperty("iconName", "/webclient/devices/images/switch.png");

                else if(prop.getProperty("mapName").equals("Routers_Map.netmap"))
                    prop.setProperty("iconName", "/webclient/devices/images/router.png");
            }
        }
        else if(iconName != null && (!(iconName.equals(""))) && (!(iconName.equals("null")))) {
            prop.setProperty("iconName", "/images/"+iconName);

        }
        else {
            // With no usable stored icon, the icon falls back to the type-based choice, the same
            // as in configure mode.
            setIconsFromWebConfig(prop, type);

        }
        // Maps the numeric status to a colour and then to its HTML form. When that gives null,
        // blank or "null", darkgray is used.
        String statusColor =GenericUtility.getHtmlColor(GenericUtility.getColor(status));
        if(statusColor==null || statusColor.trim().equals("null") || statusColor.trim().equals(""))
            statusColor="darkgray";
        prop.setProperty("bgColor", statusColor);
        // Containers and groups link to a view of this same map, with the symbol name as the view
        // name. Only the title copy of the name is URL-encoded.
        if (className != null && (className.indexOf("MapContainer") != -1 || className.indexOf("MapGroup") != -1)) {
            prop.setProperty("link", "/map/MapView.do?viewId=" + mapName + "&viewName=" + name + "&titleName=" + URLEncoder.encode(name));

        }
        else if(objType != null && objType.equals("2")){

            prop.setProperty("link", "/map/MapView.do?viewId=" + name);
        }

        // Goes through the String overload, which asks StatusIconConfigurationPopulator rather
        // than using the fixed gif mapping.
        prop.setProperty("statusImage", getStatusImage(status));
        String ledIconName = DefaultIconsHandler.getInstance().getLEDIcon(objType,status);
        if(ledIconName!=null){
            prop.setProperty("iconName",ledIconName);
        }
        return prop;
    }

    /**
     * Each element must be a Properties. Each one is changed in place, so the Vector returned is
     * the one passed in, and null input returns null.
     */
    public Vector customizeSymbolProps(String mapName, Vector props, boolean isConfigureIcons,HttpSession session) { 
        if (props != null) {
            Properties prop;
            int size = props.size();
            for (int i = 0; i < size; i++) {
                prop = (Properties) props.elementAt(i);
                prop = customizeSymbolProps(mapName, prop, isConfigureIcons, session);

            }
        }
        return props;
    }

    /**
     * Chooses iconName from the type. When the type is null, it is derived from className:
     * MapGroup gives "group", MapContainer gives "container", MapSymbol gives "symbol". Lookup
     * order is the server icon mapping (prefixed with /images/), then MapWebClientUtility by
     * status and type, then /images/pc.png. With no type, prop is left unchanged.
     */
    private void setIconsFromWebConfig(Properties prop, String type) { 

        String className = prop.getProperty("className");
        // Relies on stringStatus, which customizeSymbolProps sets before it calls here.
        String status = prop.getProperty("stringStatus");
        if (type == null && className != null) {
            if (className.indexOf("MapGroup") != -1) {
                type = "group";
            }
            else if (className.indexOf("MapContainer") != -1) {
                type = "container";
            }
            else if (className.indexOf("MapSymbol") != -1) {
                type = "symbol";
            }
        }
        if (type != null) {
            String iconFileName = OpManagerServerUtil.getIconNameFromType(type);
            if (iconFileName == null) {
                String imageName = MapWebClientUtility.getInstance().getIconForMap(status, type);
                if (imageName != null) {
                    prop.setProperty("iconName", imageName);
                }
                else {
                    prop.setProperty("iconName", "/images/pc.png");
                }
            }
            else {
                prop.setProperty("iconName", "/images/"+iconFileName);
            }
            // The derived type is stored back, so a group symbol ends with type "group".
            prop.setProperty("type",type);
        }

    }

    /**
     * Returns null for a null status; otherwise the configured image for that status string.
     */
    private String getStatusImage(String status) {
        String statImgName = null;
        if (status != null) {
            statImgName = StatusIconConfigurationPopulator.getInstance().getStatusImage(status);
        }
        return statImgName;
    }



    /**
     * When '&' appears after the first character, each '&' becomes '(' and one ')' is added at the
     * end. Example: "Gi0/1&Uplink" gives "Gi0/1(Uplink)", and "a&b&c" gives "a(b(c)". A name
     * starting with '&' is returned unchanged.
     */
    private static String getSmartLabel(String name) {

        String str;
        if (name.indexOf('&') > 0) {
            str = name.replace('&', '(');
            str += ")";
        }
        else {
            str = name;
        }
        return str;
    }

    /**
     * Cuts the name at the first '&' when it is past the first character. With limit set, text
     * longer than 15 characters becomes its first 12 characters plus "...". Example:
     * "GigabitEthernet0/1&x" gives "GigabitEthernet0/1" and then "GigabitEther...".
     */
    private static String getCompactName(String name, boolean limit) {

        String str;
        int index;

        if ((index = name.indexOf('&')) > 0) {
            str = name.substring(0, index);
        }
        else {
            str = name;
        }
        if (limit && str.length()>15) {
            str = str.substring(0, 12) + "...";
        }
        return str;
    }

    // Builds a coordinate from the integer part i and the millionths-scaled fraction j.
    private double getConcatValue(int i,int j){
        // US locale makes '.' the decimal separator that the indexOf below searches for. Six
        // fraction digits match the millionths scale of j.
        NumberFormat nf =NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(6);
        // Example: j=250000 formats 0.25, so fractionDigits becomes "25". Trailing zeros are
        // dropped, which does not change the value. A negative j loses its minus sign here,
        // because only the digits after '.' are kept.
        String fractionDigits = nf.format((double)j/1000000 );
        if(fractionDigits.indexOf(".")!=-1) {
            fractionDigits = fractionDigits.substring(fractionDigits.indexOf(".")+1);
        }
        else {
            // With no '.', j is a whole number of millions. For j=0 or j=2000000, j becomes 0 or 2
            // and fractionDigits stays "0" or "2". So (5, 0) gives 5.0.
            j = Integer.valueOf(fractionDigits);
        }

        double d = -1;
        String item;

        try {
            // i=0 with a negative j keeps the sign that "0." would lose: (0, -500000) gives -0.5.
            // A j of -1, passed in or from j=-1000000, drops the fraction: (7, -1) gives 7.0 and
            // (-1, -1) gives -1.0. In all other cases the sign of j is ignored, so (3, -500000)
            // gives 3.5.
            if(i==0 && j<0)
                item = "-0."+fractionDigits;
            else if(i==-1 && j==-1)
                item = "-1.0d";
            else if(i != -1 && j == -1)
                item = i+".0d";
            else
                item = i+"."+fractionDigits;
            // Double.valueOf accepts the trailing "d" suffix. On any parse failure the trace is
            // printed and -1 is returned.
            d = Double.valueOf(item);
        }
        catch(Exception e) {
            e.printStackTrace();
            item = null;
        }
        return d;
    }


    /**
     * Builds a map from each link's interface name to its latest traffic figures for one map.
     * MapLink OBJNAME is joined to SnmpInterface NAME. The newest sample per MOID comes from the
     * IfRaw table for nodes with HCTRAFFIC 'false', and from IfHCRaw for 'true'. The left join
     * keeps interfaces that have no samples. On a database error the trace is printed and the rows
     * read so far are returned.
     */
    public Map getTrafficDetails(String mapName){

        // A Hashtable keeps no row order. Properties rejects null values, so a null text column
        // throws inside setProperty; the catch below then ends the loop, and later rows are
        // missing.
        Map intfDetailsVsMaplinkId = new Hashtable();
        Properties intfDetails;
        // Supplies the physical names of the IfRaw and IfHCRaw tables spliced into the query text.
        Properties intfTableNames = IntfDataTableHandler.getInstance().getRawTableNames();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // All three placeholders take the map name: one in the IfRaw subquery, one in the IfHCRaw
        // subquery and one in the outer where clause.
        String query = "select si.NAME,DELTATIME,INOCTETS,OUTOCTETS,IFDESCR,IFSPEED,IFSPEEDIN," +
        "IFSPEEDOUT,DISPLAYNAME,IFADMINSTATUS,IFOPERSTATUS,IFNAME,ia.PARENTNODE,mo.STATUS,mo.STATE " +
        "from MapLink ml inner join SnmpInterface si on ml.OBJNAME=si.NAME inner join IpAddress ia " +
        "on si.NAME=ia.NAME inner join ManagedObject mo ON si.NAME=mo.NAME left join (select " +
        "ID,DELTATIME,INOCTETS,OUTOCTETS from (select MOID,MAX(COLLECTIONTIME) as MAXTIME from MapLink " +
        "map inner join ManagedObject mo on mo.NAME=map.OBJNAME inner join IpAddress ipa on " +
        "map.OBJNAME=ipa.NAME inner join SnmpNode sn on ipa.PARENTNODE=sn.NAME inner join "+
        intfTableNames.getProperty("IfRaw")+" raw on mo.MOID=raw.ID and HCTRAFFIC='false' where " +
        "MAPNAME=? group by MOID) as IntfRawTime inner join "+
        intfTableNames.getProperty("IfRaw")+" raw ON MOID=ID and raw.COLLECTIONTIME=MAXTIME UNION ALL " +
        "select ID,DELTATIME,INOCTETS,OUTOCTETS " +
        "from(select MOID,MAX(COLLECTIONTIME) as MAXTIME from MapLink map inner join ManagedObject " +
        "mo on mo.NAME=map.OBJNAME inner join IpAddress ipa on map.OBJNAME=ipa.NAME inner join " +
        "SnmpNode sn on ipa.PARENTNODE=sn.NAME inner join "+intfTableNames.getProperty("IfHCRaw")+" " +
        "hcraw on mo.MOID=hcraw.ID and HCTRAFFIC='true' where MAPNAME=? group by MOID) " +
        "as IntfHCRawTime INNER JOIN "+intfTableNames.getProperty("IfHCRaw")+" hcraw ON " +
        "ID=MOID and COLLECTIONTIME=MAXTIME) as IntfPerfData ON mo.MOID=IntfPerfData.ID " +
        "where mapname=?";

        try{
            stmt = ConnectionPool.getInstance().getConnection().prepareStatement(query);
            // The map name is bound once for each placeholder, in the order the placeholders
            // appear.
            stmt.setString(1, mapName);
            stmt.setString(2, mapName);
            stmt.setString(3, mapName);
            rs=stmt.executeQuery();
            while(rs.next()){
                intfDetails = new Properties();

                String objName = rs.getString(1);

                // For an interface without samples the left-joined columns are SQL NULL, which
                // getLong reads as 0.
                long deltaTime = rs.getLong(2);
                long inOctets = rs.getLong(3);
                long outOctets = rs.getLong(4);
                intfDetails.setProperty("ifDescr",rs.getString(5));

                long ifSpeed = rs.getLong(6);
                long inBandwidth = rs.getLong(7);
                intfDetails.setProperty("ifSpeed",OpManagerUtil.getInstance().formatIfSpeed(ifSpeed));

                long outBandwidth = rs.getLong(8);
                String intfDisplayName = rs.getString(9);
                intfDetails.setProperty("intfDisplayName", intfDisplayName);

                // Traffic comes from octets over DELTATIME. Utilization comes from that traffic
                // against IFSPEEDIN, or IFSPEEDOUT on the out side. Both traffic values are
                // formatted with a "bps" suffix.
                double inTraffic = IntfTemplatesDBUtil.getInstance().
                calculateValueForTraffic(inOctets,deltaTime);
                intfDetails.setProperty("InTraffic",OpManagerUtil.getInstance().formatIfSpeed(inTraffic)+ "bps");
                double inUtil = IntfTemplatesDBUtil.getInstance().
                calculatePercentForUtilisation(inTraffic, inBandwidth);
                // Rounded by OpManagerServerUtil and stored as a Double string.
                intfDetails.setProperty("InUtil",new Double(OpManagerServerUtil.roundOff(inUtil)).toString());
                double outTraffic = IntfTemplatesDBUtil.getInstance().
                calculateValueForTraffic(outOctets,deltaTime);
                intfDetails.setProperty("OutTraffic",OpManagerUtil.getInstance().formatIfSpeed(outTraffic)+ "bps");
                double outUtil = IntfTemplatesDBUtil.getInstance().
                calculatePercentForUtilisation(outTraffic, outBandwidth);
                intfDetails.setProperty("OutUtil",new Double(OpManagerServerUtil.roundOff(outUtil)).toString());
                int adminStatus = rs.getInt(10);
                intfDetails.setProperty("AdminStatus",IntfTemplatesDBUtil.getInstance().getIntfStatusString(adminStatus));
                // The int overload maps 1 and 5 to status5.gif, 2 to status2.gif and every other
                // code to status3.gif.
                intfDetails.setProperty("AdminStatImg",getStatusImage(adminStatus));
                int operStatus = rs.getInt(11);
                intfDetails.setProperty("OperStatus",IntfTemplatesDBUtil.getInstance().getIntfStatusString(operStatus));
                intfDetails.setProperty("OperStatImg",getStatusImage(operStatus));
                // A non-empty ifName is appended to the display name: "Port 1" with "Gi0/1"
                // becomes "Port 1-Gi0/1".
                String ifName = rs.getString(12);
                if(ifName != null && !ifName.equals("")){
                    intfDetails.setProperty("intfDisplayName", intfDisplayName+"-"+ifName);
                }
                intfDetails.setProperty("parentName", rs.getString(13));

                int objStatus = rs.getInt(14);
                // Traffic is shown only when STATE is 1. Then both statuses 0 give "NA"; neither
                // status 2 gives "yes"; otherwise "no". Examples: admin 1 and oper 1 give "yes",
                // admin 0 and oper 1 give "yes", admin 1 and oper 2 give "no".
                if(rs.getInt(15) == 1){
                    if((adminStatus == 0) && (operStatus==0))
                        intfDetails.setProperty("showTraffic", "NA");
                    else if((adminStatus != 2) && (operStatus!=2))
                        intfDetails.setProperty("showTraffic", "yes");
                    else
                        intfDetails.setProperty("showTraffic", "no");
                }
                else
                    intfDetails.setProperty("showTraffic", "no");
                // A name returned on several rows keeps only the last row's figures.
                intfDetailsVsMaplinkId.put(objName,intfDetails);
            }
        }catch(Exception ee){
            ee.printStackTrace();
        }finally{
            // Errors while closing are ignored, so they cannot hide the result already built.
            try{
                if(rs !=null)
                    rs.close();
                if(stmt !=null)
                    stmt.close();
            }catch(Exception ee){}
        }
        return intfDetailsVsMaplinkId;
    }

    /**
     * Copies the traffic entry for the link's objName, or placeholders when none exists. It then
     * reads the link's managed object from the topology. For IP SLA monitors it adds probe data.
     * Last it sets the display name, the trimmed smartLabel and the current status. If the object
     * is not found, the status keys keep whatever values they had.
     */
    public void updateLinkProps(Properties linkProps,String viewType, Map intfTrafficDetails){
        String objName = linkProps.getProperty("objName");
        linkProps.setProperty("viewType", viewType);
        // intfTrafficDetails must not be null; its keys are interface names, as built by the two
        // traffic loaders.
        Properties intfDetails = (Properties)intfTrafficDetails.get(objName);
        String intfDisplayName = null;
        if(intfDetails != null){
            // Every key read here must be present in the entry, because Properties rejects null
            // values; entries from either loader set all of them.
            linkProps.setProperty("desc",intfDetails.getProperty("ifDescr"));
            linkProps.setProperty("ifspeed",intfDetails.getProperty("ifSpeed"));
            linkProps.setProperty("InTraffic",intfDetails.getProperty("InTraffic"));
            linkProps.setProperty("OutTraffic",intfDetails.getProperty("OutTraffic"));
            linkProps.setProperty("InUtil", intfDetails.getProperty("InUtil"));
            linkProps.setProperty("OutUtil", intfDetails.getProperty("OutUtil"));
            linkProps.setProperty("AdminStatus",intfDetails.getProperty("AdminStatus"));
            linkProps.setProperty("OperStatus",intfDetails.getProperty("OperStatus"));
            linkProps.setProperty("AdminStatImg",intfDetails.getProperty("AdminStatImg"));
            linkProps.setProperty("OperStatImg",intfDetails.getProperty("OperStatImg"));
            linkProps.setProperty("intfDisplayName", intfDetails.getProperty("intfDisplayName"));
            linkProps.setProperty("parentName", intfDetails.getProperty("parentName"));
            linkProps.setProperty("showTraffic", intfDetails.getProperty("showTraffic"));
            intfDisplayName = intfDetails.getProperty("intfDisplayName");
        }
        else{
            // Without traffic data, text fields become "NA" or empty and both images become
            // status3.gif. intfDisplayName and showTraffic keep whatever values they already had.
            linkProps.setProperty("desc","");
            linkProps.setProperty("ifspeed","NA");
            linkProps.setProperty("InTraffic","NA");
            linkProps.setProperty("OutTraffic","NA");
            linkProps.setProperty("InUtil", "");
            linkProps.setProperty("OutUtil", "");
            linkProps.setProperty("AdminStatus","NA");
            linkProps.setProperty("OperStatus","NA");
            linkProps.setProperty("parentName","");
            linkProps.setProperty("AdminStatImg","/webclient/devices/images/status3.gif");
            linkProps.setProperty("OperStatImg","/webclient/devices/images/status3.gif");
        }
        // A lookup failure is printed and leaves object null, which skips every remaining step.
        TopoAPI topoAPI = (TopoAPI) OpManagerServerUtil.getAPI("TopoAPI");
        ManagedObject object = null;
        try {
            object = topoAPI.getByName(objName);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        if (object != null) {
            // IP SLA links carry probe details. The probe id is the text after the first
            // underscore, so "probe_17" gives "17". A name with no underscore is used whole.
            if (object.getType().equals("IpSlaMonitor")) {
                try {
                    String entryId = objName.substring(objName.indexOf("_") + 1);
                    // The last-hour window bounds the probe data read below.
                    TimeObject timeObj = IPSLAUtil.getLastOneHour();
                    IPSLAUtil.getInstance();
                    // The probe properties supply COLLECTORTYPE, DISPLAYNAME and TARGETNAME. The
                    // collector type decides which data reader runs.
                    Properties probeProps = IPSLAUtil.getMonitorType(entryId);
                    String collectorType = probeProps.getProperty("COLLECTORTYPE");
                    Properties ipslaMaplinkProps = IPSLADBUtil.getInstance().getAlarmLastModifiedTime (collectorType, entryId);
                    linkProps.setProperty("srcName",probeProps.getProperty("DISPLAYNAME"));
                    linkProps.setProperty("destName",probeProps.getProperty("TARGETNAME"));
                    // Alarm time and message are set only when the probe has an alarm MODTIME. The
                    // time uses a 12-hour clock with an AM/PM marker.
                    if (ipslaMaplinkProps.getProperty("MODTIME") != null) {
                        long modtime = Long.parseLong(ipslaMaplinkProps.getProperty("MODTIME"));
                        Date alarmDate  = new Date(modtime);
                        linkProps.setProperty("LastAlarmTime",new SimpleDateFormat("hh:mm:ss a MMM dd,yy").format(alarmDate).toString());
                        linkProps.setProperty("thresholdmsg", ipslaMaplinkProps.getProperty("MMESSAGE"));
                        // The link's source id and the alarm time locate the path echo map. This
                        // URL is built only for Echo probes.
                        String srcId= linkProps.getProperty("source");
                        if(collectorType.equals("Echo")) {
                            IPSLADBUtil.getInstance();
                            String pathEchoUrl = (String) IPSLADBUtil.getPathEchoMapUrl(srcId,modtime,entryId).get("url");
                            linkProps.setProperty("pathEchoUrl", pathEchoUrl);
                        }
                    }
                    // VoipJitter probes get last-hour voice data and every other collector gets
                    // the latest RTT data. Both readers write their keys straight into linkProps.
                    if(collectorType.equals("VoipJitter")){
                    	IPSLADBUtil.getInstance();
                    	IPSLADBUtil.getLastHourVoipData(entryId, linkProps,timeObj);
                    }
                    else {
                        IPSLADBUtil.getInstance();
                        IPSLADBUtil.getLatestRTTData(entryId,linkProps,timeObj);
                    }
                    linkProps.setProperty("monitorType", collectorType);
                    linkProps.setProperty("probeId", entryId);


                }
                catch(Exception e) {
                    // A failure anywhere in the probe block leaves only the keys already set. The
                    // display name and status steps below still run.
                    System.out.println("Exception while getting values for IPSLA links:"+e);
                    e.printStackTrace();
                }
            }
            // The object's own display name is used when no traffic entry supplied one.
            if(intfDisplayName == null){
                intfDisplayName = object.getDisplayName();
            }
            linkProps.setProperty("intfDisplayName", intfDisplayName);
            // smartLabel is set only for a link with a label (see customizeLinkProps).
            if(linkProps.getProperty("smartLabel") != null)
                linkProps.setProperty("smartLabel", stringTrimmer(linkProps.getProperty("smartLabel"), 20));
            // The live object status overrides any status already on the link. Its image comes
            // from the fixed int mapping.
            int status = object.getStatus();
            linkProps.setProperty("status",status+"");
            linkProps.setProperty("stringStatus",WebClientUtil.getStringStatus(status+""));
            linkProps.setProperty("statusImage", getStatusImage(status));
        }

    }
    /**
     * Each element must be a Properties; each is updated in place with the same traffic map.
     */
    public void updateLinkProps(Vector linkPropsList,String viewType , Map intfTrafficDetails){
        Properties linkProps;
        for(Enumeration e = linkPropsList.elements(); e.hasMoreElements();){
            linkProps = (Properties)e.nextElement();
            updateLinkProps(linkProps, viewType, intfTrafficDetails);
        }

    }
    /**
     * Acts only when the trimmed input is longer than length. It then splits on spaces and cuts
     * each word longer than length to length-2 characters plus "...". Example with 20: a
     * 25-character word becomes 18 characters plus "...". Words are rejoined with single spaces,
     * so runs of spaces collapse.
     */
    private String stringTrimmer(String input, int length)
    {
        StringTokenizer st;
        if ((input.trim()).length() > length) {
            StringBuffer sbf = new StringBuffer();
            st = new StringTokenizer(input, " ");
            while (st.hasMoreTokens()) {
                String str = st.nextToken();
                if (str.length() > length) {
                    sbf.append(str.substring(0, (length -(2))) +"...").append(" ");
                } else {
                    sbf.append(str).append(" ");
                }
            }
            return sbf.toString().trim();
        } else {
            return input;
        }
    }
    /**
     * Serves both object severities and interface admin/oper codes. Example: oper status 2 gives
     * status2.gif and 7 gives status3.gif.
     */
    public String getStatusImage(int status){
        if(status == 1 || status == 5)
            return "/webclient/devices/images/status5.gif";

        else if(status == 2)
            return "/webclient/devices/images/status2.gif";

        else
            return "/webclient/devices/images/status3.gif";
    }

    /**
     * Link counterpart of customizeSymbolProps. compactName from the name is set first, and a
     * label overwrites it with the 15-character form. The link is then filled through
     * updateLinkProps with view type "NetworkMap".
     */
    public void customizeLinkProps(String mapName, Properties prop, boolean isConfigureIcons, Map trafficDetailsIntfs) {
        String name = prop.getProperty("name");
        if (name != null) {
            prop.setProperty("smartName", getSmartLabel(name));
            prop.setProperty("compactName",getCompactName(name,false));
        }
        String label = prop.getProperty("label");
        
        // An icon already on the link is kept; only links without one get the interface icon.
        if(prop.getProperty("iconName") == null )
        prop.setProperty("iconName", "/webclient/map/images/interface_icon.gif");
        

        if (label != null) {
            prop.setProperty("smartLabel", getSmartLabel(label));
            prop.setProperty("compactName",getCompactName(label,true));
            prop.setProperty("displayName",getCompactName(label,false));
            IntfTemplatesDBUtil.getInstance().getInterfaceOrPortTypeStringFromIfDesc(label,prop);


        }
        updateLinkProps(prop, "NetworkMap", trafficDetailsIntfs);
    }
    
    /**
     * Takes a quoted name list, binds the names as parameters and returns their latest traffic in
     * row order. Utilization is computed in SQL and clamped to 0-100 here. A badly formed list
     * prints a trace and returns an empty map. Traffic values are formatted without the "bps"
     * suffix used by getTrafficDetails.
     */
    public Map getTrafficMapDetails(String names) {

        Properties intfTableNames = IntfDataTableHandler.getInstance().getRawTableNames();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Map intfDetailsVsMaplinkId = new LinkedHashMap();
        List nameList;
        try {
            // Names become bound parameters, so no name text reaches the query string.
            nameList = parseNameList(names);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return intfDetailsVsMaplinkId;
        }
        // One '?' per name: three names give "?,?,?".
        StringBuffer placeholderBuf = new StringBuffer();
        for (int n = 0; n < nameList.size(); n++) {
            if (n > 0) {
                placeholderBuf.append(',');
            }
            placeholderBuf.append('?');
        }
        // An empty list becomes IN (NULL), which matches no rows and needs no parameters, so the
        // result is an empty map.
        String inNames = nameList.isEmpty() ? "NULL" : placeholderBuf.toString();
        // Traffic is octets / DELTATIME * 8 * 1000, and utilization is traffic * 100 / interface
        // speed. Example: 1,250,000 octets over DELTATIME 10,000 gives 1,000,000; on IFSPEEDIN
        // 10,000,000 that is 10. DELTATIME <= 0, or a speed of 0, forces the value to 0 instead
        // of dividing.
        String query = "select NAME, DELTATIME, InTraffic, " +
                "ROUND((CASE WHEN DELTATIME <= 0 OR IFSPEEDIN = 0 THEN 0 ELSE " +
                "(InTraffic*100/IFSPEEDIN) END ),2) as InUtil , " +
                "OutTraffic, ROUND((CASE WHEN DELTATIME <= 0 OR IFSPEEDOUT = 0 THEN 0 ELSE " +
                "(OutTraffic*100/IFSPEEDOUT) END ),2) as OutUtil, " +
                "IFDESCR, IFSPEED, DISPLAYNAME, IFADMINSTATUS,IFOPERSTATUS," +
                "IFNAME, PARENTNODE, STATUS, STATE from " +
                "( select si.NAME, DELTATIME, ROUND((CASE WHEN DELTATIME <= 0 THEN " +
                "0 ELSE ((INOCTETS/DELTATIME)*8*1000) END),3) as InTraffic,  " +
                "IFSPEEDIN,   ROUND((CASE WHEN DELTATIME <= 0 THEN 0 ELSE " +
                "((OUTOCTETS/DELTATIME)*8*1000) END),2) as OutTraffic,  IFSPEEDOUT ," +
                " IFDESCR, IFSPEED, DISPLAYNAME, IFADMINSTATUS,IFOPERSTATUS," +
                "IFNAME,ia.PARENTNODE, mo.STATUS,mo.STATE from ManagedObject mo " +
                "INNER JOIN SnmpInterface si ON si.NAME IN ("+inNames+") AND " +
                "si.NAME=mo.NAME INNER JOIN IpAddress ia ON ia.NAME= si.NAME " +
                "LEFT JOIN (select ID,DELTATIME,INOCTETS,OUTOCTETS from " +
                "(select MOID,MAX(COLLECTIONTIME) as MAXTIME from ManagedObject mo " +
                "INNER JOIN IpAddress ip ON mo.NAME IN ("+inNames+") AND ip.NAME=mo.NAME INNER JOIN " +
                "SnmpNode sn ON sn.NAME=ip.PARENTNODE AND sn.HCTRAFFIC='false' inner join "
                +intfTableNames.getProperty("IfRaw") + " raw on " +
                "mo.MOID=raw.ID group by mo.MOID) as IntfRawTime INNER JOIN  "
                + intfTableNames.getProperty("IfRaw")+" raw ON ID=MOID and " +
                "COLLECTIONTIME=MAXTIME  UNION ALL  select ID,DELTATIME," +
                "INOCTETS,OUTOCTETS from ( select MOID,MAX(COLLECTIONTIME) as " +
                "MAXTIME from ManagedObject mo  INNER JOIN IpAddress ip ON mo.NAME " +
                "IN ("+inNames+") AND ip.NAME=mo.NAME INNER JOIN SnmpNode sn ON " +
                "sn.NAME=ip.PARENTNODE AND sn.HCTRAFFIC='true'  inner join "+
                intfTableNames.getProperty("IfHCRaw")+" hcraw on  " +
                "mo.MOID=hcraw.ID group by mo.MOID) as IntfHCRawTime INNER JOIN "
                +intfTableNames.getProperty("IfHCRaw")+" hcraw ON ID=MOID and " +
                "COLLECTIONTIME=MAXTIME) as IntfPerfData ON mo.MOID=IntfPerfData.ID ) " +
                "as traffic";


   	   try{
    		Properties intfDetails;
            // Binding must follow the placeholder order described below, or names land in the
            // wrong IN list.
            stmt = ConnectionPool.getInstance().getConnection().prepareStatement(query);
            int paramIndex = 1;
            // The same placeholder list appears three times in query, for the interface join and
            // for the IfRaw and IfHCRaw subqueries. The names must therefore be bound three times
            // over, in this order, giving 3 × n parameters.
            for (int k = 0; k < 3; k++) {
                for (int n = 0; n < nameList.size(); n++) {
                    stmt.setString(paramIndex++, (String) nameList.get(n));
                }
            }
            rs=stmt.executeQuery();
            while(rs.next()){
                intfDetails = new Properties();
                String objName = rs.getString(1);
                // Columns are read by their SQL aliases, so renaming an alias in the query means
                // changing these reads too.
                long inTraffic = rs.getLong("InTraffic");
                long outTraffic = rs.getLong("OutTraffic");
                long ifSpeed = rs.getLong("IFSPEED");
                long inUtil = rs.getLong("InUtil");
                // Utilization is kept within 0 to 100: 130 is stored as 100 and -5 as 0.
                if(inUtil < 0)
                	inUtil = 0;
                else if(inUtil > 100)
                	inUtil = 100;
                long outUtil = rs.getLong("OutUtil");                
                if(outUtil < 0)
                	outUtil = 0;
                else if(outUtil > 100)
                	outUtil = 100;
                // formatIfSpeed output is stored as is, with no unit suffix.
                intfDetails.setProperty("InTraffic",OpManagerUtil.getInstance().formatIfSpeed(inTraffic));
                intfDetails.setProperty("OutTraffic",OpManagerUtil.getInstance().formatIfSpeed(outTraffic));
                intfDetails.setProperty("ifSpeed",OpManagerUtil.getInstance().formatIfSpeed(ifSpeed));
                
                intfDetails.setProperty("InUtil",inUtil+"");
                intfDetails.setProperty("OutUtil",outUtil+"");
                intfDetails.setProperty("ifDescr",rs.getString("IFDESCR"));
                String intfDisplayName = rs.getString("DISPLAYNAME");
            	intfDetails.setProperty("intfDisplayName", intfDisplayName);
                
            	
                int adminStatus = rs.getInt("IFADMINSTATUS");
                intfDetails.setProperty("AdminStatus",IntfTemplatesDBUtil.getInstance().getIntfStatusString(adminStatus));
                intfDetails.setProperty("AdminStatImg",getStatusImage(adminStatus));
                int operStatus = rs.getInt("IFOPERSTATUS");
                intfDetails.setProperty("OperStatus",IntfTemplatesDBUtil.getInstance().getIntfStatusString(operStatus));
                intfDetails.setProperty("OperStatImg",getStatusImage(operStatus));
                // Same display-name rule as getTrafficDetails: "Port 1" with ifName "Gi0/1" gives
                // "Port 1-Gi0/1".
                String ifName = rs.getString("IFNAME");
                if(ifName != null && !ifName.equals("")){
                    intfDetails.setProperty("intfDisplayName", intfDisplayName+"-"+ifName);
                }
                intfDetails.setProperty("parentName", rs.getString("PARENTNODE"));

                int objStatus = rs.getInt("STATUS");
                // Same showTraffic rule as getTrafficDetails: only STATE 1 can show traffic, and a
                // 2 in either status hides it.
                if(rs.getInt("STATE") == 1){
                    if((adminStatus == 0) && (operStatus==0))
                        intfDetails.setProperty("showTraffic", "NA");
                    else if((adminStatus != 2) && (operStatus!=2))
                        intfDetails.setProperty("showTraffic", "yes");
                    else
                        intfDetails.setProperty("showTraffic", "no");
                }
                else
                    intfDetails.setProperty("showTraffic", "no");
                 // A LinkedHashMap keeps first-seen order; a repeated name replaces its value but
                 // keeps its original position.
                 intfDetailsVsMaplinkId.put(objName,intfDetails);
            }
        }catch(Exception ee){
            ee.printStackTrace();
        }finally{
            try{
                if(rs !=null)
                    rs.close();
                if(stmt !=null)
                    stmt.close();
            }catch(Exception ee){}
        }
        return intfDetailsVsMaplinkId;
    
    }

    /**
     * Accepts names in single or double quotes, separated by commas, whitespace or nothing. A
     * doubled quote character inside a name stands for one. Example: 'ab', "c""d" gives [ab, c"d].
     * Text outside quotes, or a quote left open, throws IllegalArgumentException. Null, empty or
     * blank input gives an empty list.
     */
    private static List parseNameList(String names) {
        List list = new ArrayList();
        if (names == null) {
            return list;
        }
        int len = names.length();
        int i = 0;
        while (i < len) {
            char c = names.charAt(i);
            // Commas and whitespace between names are skipped in any number, so ",, 'a'" holds one
            // name.
            if (Character.isWhitespace(c) || c == ',') {
                i++;
                continue;
            }
            if (c != '\'' && c != '"') {
                throw new IllegalArgumentException("Invalid name list: " + names);
            }
            StringBuffer sb = new StringBuffer();
            boolean closed = false;
            i++;
            while (i < len) {
                char d = names.charAt(i++);
                // Only the quote that opened the name can close it, so a single quote inside a
                // double-quoted name is ordinary text.
                if (d == c) {
                    // A quote followed at once by the same quote is an escaped quote, and reading
                    // continues; anything else ends the name. So '' on its own gives an empty
                    // name.
                    if (i < len && names.charAt(i) == c) {
                        sb.append(c);
                        i++;
                    } else {
                        closed = true;
                        break;
                    }
                } else {
                    sb.append(d);
                }
            }
            if (!closed) {
                throw new IllegalArgumentException("Invalid name list: " + names);
            }
            list.add(sb.toString());
        }
        return list;
    }
    /**
     * Sets parallel request lists of layout keys and their localized names; index i in one matches
     * index i in the other. The first entry is a "select" placeholder. The same is done for
     * orientation, along with the action menu, the layout menu, the authorize flag and the stored
     * layout.
     */
    public void setRequestParams(HttpServletRequest request) {
        List layoutNameList=new ArrayList();
        List layoutDispList=new ArrayList();
        layoutNameList.add("select");
        layoutNameList.add("radial");
        layoutNameList.add("nodelink");
        layoutNameList.add("balloontree");
        layoutNameList.add("custom");
        layoutDispList.add("-- "+ NmsUtil.GetString("webclient.action.select")+" --");
        layoutDispList.add(NmsUtil.GetString("webclient.map.layer2.radial"));
        layoutDispList.add(NmsUtil.GetString("webclient.map.layer2.nodelink"));
        layoutDispList.add(NmsUtil.GetString("webclient.map.layer2.balloontree"));
        layoutDispList.add(NmsUtil.GetString("webclient.map.layer2.custom"));

        request.setAttribute("layoutNameList", layoutNameList);
        request.setAttribute("layoutDispList", layoutDispList);
        List orientationNameList=new ArrayList();
        List orientationDispList=new ArrayList();

        // Needs the session attribute isAuthorized to be set, because the menu builder calls a
        // method on it.
        request.setAttribute("layoutActionList", getLayoutActionList(request));
        
        // The no-argument form marks the layout stored for the network map as selected.
        request.setAttribute("layoutList", getLayoutList());
        orientationNameList.add("lefttoright");
        orientationNameList.add("toptobottom");
        orientationDispList.add(NmsUtil.GetString("webclient.map.layer2.orientation.leftright"));
        orientationDispList.add(NmsUtil.GetString("webclient.map.layer2.orientation.topbottom"));
        request.setAttribute("orientationList", orientationNameList);
        request.setAttribute("orientationDispList", orientationDispList);
        // Copies the session's isAuthorized value unchanged; null when the session has none.
        request.setAttribute("authorize",(String)request.getSession().getAttribute("isAuthorized"));
        // The layout attribute is set only when stored network map data exists.
        Map networkMapData=L2MapDBUtil.getInstance().getNetworkMapNames();
        if(networkMapData!=null){
            request.setAttribute("layout", networkMapData.get("layout"));
        
        }
    
    }
    
    /**
     * Returns an empty Properties when no layout parameter was sent.
     */
    public Properties getLayoutProps(HttpServletRequest request) {
        String layout=request.getParameter("layout");
        Properties props=new Properties();
        if(layout!=null){
            props.setProperty("layout",layout);
            // The sampling interval is recorded only when a layout and an interval were submitted.
            if(request.getParameter("samplingInterval") != null)
                props.setProperty("samplingInterval", request.getParameter("samplingInterval"));
        }
        return props;
    }
    /**
     * Only a session whose isAuthorized equals "true", ignoring case, gets the four entries:
     * settings, save as, layout properties and Visio export. Other sessions get an empty list. A
     * missing attribute throws NullPointerException.
     */
    public List getLayoutActionList(HttpServletRequest request) { 
        List actionList = new ArrayList();
        HttpSession session = request.getSession();
        String isAuthorized = (String) session.getAttribute("isAuthorized");
        
        Properties prop;
        if (isAuthorized.equalsIgnoreCase("true")) {        	
            prop =createProp(NmsUtil.GetString("webclient.map.layer2.settings"),"javascript:showSettings()");
            actionList.add(prop);
            prop =createProp(NmsUtil.GetString("webclient.map.layer2.saveas"),"javascript:saveThisMap()");
            actionList.add(prop);
            prop =createProp(NmsUtil.GetString("webclient.map.layer2.configure.layoutprops"),"javascript:layoutProps()");
            actionList.add(prop);
            prop =createProp(NmsUtil.GetString("webclient.map.exporttovisio"),"javascript:exportToVisio()");
            actionList.add(prop);
        }
        
        return actionList;
    }
    
    /**
     * Passing null makes the stored network map layout the selected one.
     */
    public List getLayoutList(){
        return getLayoutList(null);
    }
    /**
     * Menu entries follow insertion order: balloontree, custom, nodelink, radial. This differs
     * from the order of the lists in setRequestParams. Only the entry whose key equals
     * selectedLayout gets selected="true"; an unknown or null selection marks none. Example:
     * "radial" marks the fourth entry.
     */
    public List getLayoutList(String selectedLayout) { 
        List layoutList = new ArrayList();
        if(selectedLayout==null){
        Map networkMapData=L2MapDBUtil.getInstance().getNetworkMapNames();
            if(networkMapData!=null){
                selectedLayout=(String)networkMapData.get("layout");
            
            }
        }
                    
        Properties prop;
        String layoutName;
        Map layoutMapList=new LinkedHashMap();
        layoutMapList.put("balloontree", NmsUtil.GetString("webclient.map.layer2.balloontree"));
        layoutMapList.put("custom", NmsUtil.GetString("webclient.map.layer2.custom"));
        layoutMapList.put("nodelink", NmsUtil.GetString("webclient.map.layer2.nodelink"));
        layoutMapList.put("radial", NmsUtil.GetString("webclient.map.layer2.radial"));
        for(Iterator i =  layoutMapList.keySet().iterator(); i.hasNext();) {
            layoutName=(String)i.next();           	
            // Each entry's target calls drawMap with the layout key, e.g.
            // javascript:drawMap('radial').
            prop = createProp((String)layoutMapList.get(layoutName),"javascript:drawMap('"+layoutName+"')");
            if(selectedLayout!=null && selectedLayout.equals(layoutName)){
                prop.setProperty("selected", "true");
            
            }
            layoutList.add(prop);
    
        }
         
        return layoutList;
    }
    /**
     * Builds one menu entry with caption and tgturl keys. Both values must be non-null, since
     * Properties rejects null values.
     */
    public Properties createProp(String caption, String url) { 
    	Properties prop = new Properties();
    	prop.setProperty("caption", caption);
    	prop.setProperty("tgturl", url);
        return prop;
    }
    



}
