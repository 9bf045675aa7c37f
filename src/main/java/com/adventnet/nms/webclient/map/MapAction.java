/*
 * Builds and renders a network or business-view map for a Struts request. Symbol and link lists
 * that an earlier step placed on the request get rectangle coordinates, short labels and interface
 * traffic, are placed into a JGraph model by a layout chosen per map, and are drawn into a PNG
 * saved under the root directory. execute drives the whole path, and the protected steps (layout
 * lookup, constraints, model and graph creation, rendering, saving) can be overridden by
 * subclasses. Layout instances are created by reflection once per layout name and kept as
 * ServletContext attributes, so later requests share them. Containers are laid out recursively
 * with their own layouts after the top-level layout has filled the model. When exportVisio is
 * present, the map can be sent as a Visio add-in XML download instead.
 */
package com.adventnet.nms.webclient.map;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.ipsla.IPSLADBUtil;
import com.adventnet.me.opmanager.ipsla.IPSLAUtil;
import com.adventnet.me.opmanager.server.availability.TimeObject;
import com.adventnet.me.opmanager.server.intfmonitoring.IntfDataTableHandler;
import com.adventnet.me.opmanager.server.intfmonitoring.IntfTemplatesDBUtil;
import com.adventnet.me.opmanager.server.layer2.L2MapDBUtil;
import com.adventnet.me.opmanager.server.layer2.TopoMapMaker;
import com.adventnet.me.opmanager.server.util.GenerateTempFileName;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.webclient.map.layer2.JGraphMapUtil;
import com.adventnet.me.opmanager.webclient.map.visioaddin.VisioXMLFileCreator;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.webclient.map.layout.Layout;
import com.sun.jimi.core.Jimi;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;
import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphModel;

/**
 * <p> Struts action that lays out the symbols and links of a map and renders the map as an image.
 * To make this serve for other types of maps, this class can be extended and certain methods can be overriden.
 * <p> Properties of any symbol/element in the map are stored in a String - String Properties object.</p> 
 */
public class MapAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{

		// Only the value "true" asks TopoMapMaker to redraw TopoMap.netmap first; any other value
		// or a missing parameter leaves it as stored.
		String redraw=request.getParameter("redraw");


		if(redraw!=null && redraw.equals("true")){
			TopoMapMaker.getInstance().drawNetworksMap("TopoMap.netmap");
		}
		// Only the presence of exportVisio matters: any value, even an empty one, selects the XML
		// export branch further down.
		boolean exportVisio=request.getParameter("exportVisio") != null ?true:false;
		
		// Each element is one symbol's Properties with x, y, width, height and label as strings;
		// computeCoords and customizeSymbols parse them with parseInt, which throws on a missing
		// or non-numeric value. A missing list becomes empty, so the later steps run over nothing.
		Vector<Properties>  objectsInView = (Vector)request.getAttribute ("objectsInView");
		if (objectsInView == null) {
			objectsInView = new Vector<Properties>();
		}

		// Maps a container symbol's name to the symbols inside it; computeCoords only handles
		// Vector values, and layoutSubMaps reads the same entries by the container's name.
		Map parentVsChild = (Map) request.getAttribute ("parentVsChild");
		if (parentVsChild == null) {
			parentVsChild = new HashMap();
		}

		// The flag is set as the string "true" or "false" on every request, before any branch can
		// return.
		if(LicenseUtil.getInstance().isAddonPresent("SLADashboard")){
			request.setAttribute("showSLADashboard", "true");
		}
		else{
			request.setAttribute("showSLADashboard", "false");
		}
		
		// Coordinates are computed before customizeSymbols shifts x and y, so a coords string
		// built here describes the unshifted rectangle.
		computeCoords (objectsInView, parentVsChild);

		Map parentVsChildLinks = (Map) request.getAttribute ("parentVsChildLinks");
		if (parentVsChildLinks == null) {
			parentVsChildLinks = new HashMap();
		}

		Vector<Properties>  mapLinks = (Vector)request.getAttribute ("mapLinks");
		if (mapLinks == null) {
			mapLinks = new Vector<Properties>();
		}

		// The view id is taken from the request parameter, then from the selectedNode attribute,
		// then falls back to "ipnet.netmap". mapKey is set only in that last case, and a log entry
		// is written whenever the parameter was missing or blank.
		String viewId = request.getParameter("viewId");
		if(viewId == null || viewId.trim().length() == 0)
		{
			viewId = (String) request.getAttribute("selectedNode");
			if(viewId == null || viewId.trim().length() == 0)
			{
				viewId = "ipnet.netmap";
				request.setAttribute("mapKey", "selectedNode");
			}
			String msg = MessageFormat.format
			(NmsUtil.GetString("webclient.map.mapaction.viewidisnull"), new String[]{viewId});
			NmsLogMgr.MAPUSER.log(msg,4);
		}

		// This flag picks the final forward: BView or BViewAlone for every map except
		// TopoMap.netmap, and MapView for that one.
		boolean notTopoMap = false;
		if(!viewId.equals("TopoMap.netmap"))
		{
			notTopoMap = true;
		}
		String operation = request.getParameter("operation");
		String requestId = request.getParameter("requestid");
		String pageType = request.getParameter("pageType");
		// A blank or missing pageType falls back to "NetworkMap" and is passed to the link update
		// as the view type; saveMapImage applies the same default.
		if(pageType == null || pageType.equals("")){
			pageType = "NetworkMap";
		}

		// The operation parameter wins; the form's operation field is read only when the parameter
		// is absent.
		if(form instanceof DynaValidatorForm)
		{	
			DynaValidatorForm dform = (DynaValidatorForm)form;
			if((operation == null) && (dform != null)) {
				operation = (String)dform.get("operation");
			} 
		}

		// Any non-empty operation skips layout and rendering and forwards to MapView with the
		// request as it stands.
		if((operation != null) && (!operation.equals(""))) {
			return mapping.findForward("MapView");
		}
		if(notTopoMap || viewId.equals("TopoMap.netmap")) {
			// Symbols are shifted and given smart names before the switch properties are applied,
			// so setUserProsInMapSymbols sees the shifted x and y.
			customizeSymbols(objectsInView);
			if(viewId.equals("TopoMap.netmap")) {
				TopoMapMaker topoMapMaker = TopoMapMaker.getInstance();
				// The category argument carries its own single quotes. A symbol matches when its
				// name property is among the returned device names.
				List switchNames = OpManagerDBUtil.getInstance().getDeviceListForCategory("'Switch'");
				Enumeration symbols = objectsInView.elements();
				while(symbols.hasMoreElements()){
					Properties symbol = (Properties)symbols.nextElement();
					if(switchNames.contains(symbol.getProperty("name"))){
						topoMapMaker.setUserProsInMapSymbols(symbol,symbol.getProperty("name"));
					}

				}
			}
			// Traffic is looked up by map name, and each link's properties are then completed from
			// the result, which is keyed by interface object name.
			Map trafficDetails = getTrafficDetails(viewId);
			JGraphMapUtil.getInstance().updateLinkProps(mapLinks, pageType, trafficDetails);
		}
		
		
		if(viewId.equals("TopoMap.netmap")){
			
			// The seed selection prompt is requested when no network map names are stored or the
			// view has no symbols; otherwise JGraphMapUtil adds its own request parameters.
			if(L2MapDBUtil.getInstance().getNetworkMapNames() == null ||objectsInView.size()==0)
			{
				request.setAttribute("showSeedSelection","true");
			} 
			else{
				JGraphMapUtil.getInstance().setRequestParams(request);
			}
		}

		// mapProps must already be on the request. Its currentTopology names the top-level layout,
		// such as "ring" or "grid".
		Properties props = (Properties) request.getAttribute("mapProps");
		String layoutType = props.getProperty("currentTopology");

		ServletContext context = request.getSession().getServletContext();

		// A layout that cannot be found or built ends the request with a null forward, so nothing
		// is rendered.
		Layout layoutInstance = getLayoutInstance (context, layoutType);
		if (layoutInstance == null) {
			return null;
		}
		Map layoutConstraints = getMapConstraints (request, viewId);

		// The model starts empty; the layouts below add the cells to it.
		GraphModel model = createGraphModel();


		if(exportVisio){
			try{

				// Example: viewId "Servers.netmap" gives "Servers.xml" in the temp directory. A
				// viewId without a dot makes substring throw, and the outer catch turns that into
				// the failure message.
				String vsxFileName="visioexport.xml";
				if(viewId!=null){
					vsxFileName = viewId.substring(0,viewId.indexOf("."))+".xml";
				}
				String vsxLocation = PureUtils.rootDir+File.separator+"temp"+File.separator+vsxFileName;
				VisioXMLFileCreator visioXMLFileCreator = VisioXMLFileCreator.getInstance();
				boolean drawLayout=request.getParameter("drawLayout")!=null; // when set, the node and link coordinates are computed by a fresh layout before export
				boolean written;
				// If the fresh layout throws, the export falls back to the symbols and links
				// already on the request.
				if(drawLayout){
					try{
						Layer2JGraphAction layer2Action = new Layer2JGraphAction();
						Map mapDetails = layer2Action.computeCoordinateForDrawLayout(request,response, viewId);  // returns the nodes and links with their layout adjusted.
						Vector nodes=(Vector)mapDetails.get("symbols");
						Vector edges=(Vector)mapDetails.get("links");
						// The recomputed nodes get the same shift and smart names as the on-screen
						// symbols; a null node list goes to the writer unchanged.
						if(nodes!=null)
							customizeSymbols(nodes);
						written = visioXMLFileCreator.writeVisioInputXMLFile(nodes,edges,props, vsxLocation);
					}
					catch(Exception e){
						e.printStackTrace();
						written = visioXMLFileCreator.writeVisioInputXMLFile(objectsInView,mapLinks,props, vsxLocation);
					}
				}
				else
					written = visioXMLFileCreator.writeVisioInputXMLFile(objectsInView,mapLinks,props, vsxLocation);
				// A false result from the writer becomes an exception, so it reaches the same
				// catch and failure message as any other export error.
				if(!written){
					throw new Exception("The map could not be written to "+vsxLocation);
				}

				
				File vsxFile =new File(vsxLocation);
				InputStream inputStream = new FileInputStream(vsxFile);
				// The buffer is sized from the file length cast to int. The loop keeps reading
				// until the buffer is full or read returns -1, because one read may return fewer
				// bytes than asked.
				byte fileBytes[]=new byte[(int)vsxFile.length()];
				int offset=0,nRead=0;
				try{
					while(offset<fileBytes.length && (nRead=inputStream.read(fileBytes,offset,fileBytes.length-offset))>=0){
						offset +=nRead;
					}
				}
				finally{
					inputStream.close();
				}
				// Fewer bytes than the file length means the stream ended early: no download is
				// sent and control drops through to the failure message.
				if(offset<fileBytes.length){
					System.err.println("File is too large to be exported as a OpManager Microsoft Visio Add-in understandable XML file");
				}
				else{
					// Headers are set before the body is written. The attachment disposition makes
					// the browser save the bytes under vsxFileName.
					response.setContentType("application/octet-stream");
					response.setContentLength(fileBytes.length);
					response.setHeader("Content-disposition","attachment; filename="+vsxFileName);
					OutputStream out=response.getOutputStream();
					out.write(fileBytes);
					out.close();
					// The body has already been written and the stream closed here, so no page is
					// rendered after the download.
					return mapping.findForward(null);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			// Reached only when the export was not sent.
			request.setAttribute("message", NmsUtil.GetString("webclient.action.failuremessage"));
		}

		// A null parent places the top-level symbols and links as root cells of the model.
		layoutInstance.layout (model, null, objectsInView, mapLinks, layoutConstraints);
		// A zero count leaves objectsInViewCount unset rather than setting it to 0.
		int objectCountInView = L2MapDBUtil.getInstance().getDeviceCountForBView(viewId);
		if(objectCountInView !=0)
			request.setAttribute("objectsInViewCount",objectCountInView);
	
		// This must follow the top-level layout, because layoutSubMaps finds containers among the
		// model's root cells. It also writes numberOfDevices into mapProps.
		layoutSubMaps (model, null, objectsInView, mapLinks, layoutConstraints, parentVsChild, parentVsChildLinks, context, request);

		JGraph jgraph = createJGraph (model);

		// Graph layout and image creation both go through overridable methods that delegate to
		// JGraphUtil.
		layout (jgraph);

		// The temp name is reserved before rendering and used only by saveMapImage; the widget
		// branch saves under a temp name of its own.
		String mapImgFileName = GenerateTempFileName.getNextTempFileName(".png");

		BufferedImage mapImage = createMapImage (jgraph, request, viewId);
		
		if(request.getAttribute("widget")!=null){
			int widthOfCanvas = mapImage.getWidth();
			// Example: a 1200 px wide image in a 600 px widget gives a ratio of 0.5, so an 800 px
			// height becomes 400. An image no wider than the widget skips scaling and is saved
			// normally. widgetWidth must be numeric whenever the widget attribute is set, or the
			// Integer constructor throws.
			int widgetWidth = new Integer(request.getParameter("widgetWidth"));
			if(widthOfCanvas>widgetWidth){
				float ratio = widgetWidth*1.0f/widthOfCanvas;
				float height = mapImage.getHeight()*ratio;
				Image modifiedImage = mapImage.getScaledInstance(widgetWidth,new Float(height).intValue(),Image.SCALE_SMOOTH);
				// The scaled copy goes to a fresh temp file. saveMapImage is not called on this
				// path, so no copy is written to the businessviews directory.
				String fileName=persist(modifiedImage);
				request.setAttribute("imageLocation",fileName);
				request.setAttribute("bvurl","/map/MapView.do?jgraphMap=true&viewId="+viewId);
				return mapping.findForward("CompressedBView");
			}
		}
		
		// saveMapImage sets Height and Width too. Setting them again here from the same image
		// keeps them on the request even when saving failed.
		saveMapImage(request, props, mapImage, mapImgFileName, viewId);
		int heightOfBView = mapImage.getHeight();
		int widthValue = mapImage.getWidth();
		request.setAttribute("Height", String.valueOf(heightOfBView));
		request.setAttribute("Width", String.valueOf(widthValue));
		String showBusinessViewDetails = (String)request.getAttribute("ipslabviewmap");
		
		// IP SLA business views take their own forward with the clear, major and totalLinks
		// values, ahead of the usual BView choice.
		if((showBusinessViewDetails != null)&&(showBusinessViewDetails.equals("yes"))){
			Map ipslaBVDetails = IPSLAUtil.getIpslaBusinessViewDetails(props.getProperty("name"));
			request.setAttribute("clear",ipslaBVDetails.get("clear"));
			request.setAttribute("major",ipslaBVDetails.get("major"));
			request.setAttribute("totalLinks",ipslaBVDetails.get("totalLinks"));
			return mapping.findForward("ipslaBView");
		}

		if(notTopoMap){
			// The request id "justMaps" selects the bare map page; any other id or none gets the
			// full business-view page.
			if(requestId != null && requestId.equals("justMaps")){
				return mapping.findForward("BViewAlone");
			}
			return mapping.findForward("BView");
		}
		return mapping.findForward("MapView");
	}

	// save another copy of the map image under the given target path.
	protected String persistAnother(String targetPath,BufferedImage image,String name) throws Exception {
		// Writes the image as PNG at the root directory + targetPath + name + ".png" and returns
		// that path without the root. For example, "/businessviews/" and "Finance" give
		// "/businessviews/Finance.png", so targetPath must supply its own separators.
		if(image == null) {
			throw new Exception("BufferedImage cannot be null");
		} 


		FileOutputStream fos = null;
		BufferedOutputStream bos = null;

		try {
			String newFileName = targetPath + name + ".png";
			String storeFilePath =PureUtils.rootDir + newFileName;
			fos = new FileOutputStream (storeFilePath);
			// The 150 KB buffer lets Jimi write the encoded PNG in large chunks; flushing pushes
			// the buffered bytes into the file before the streams close.
			bos = new BufferedOutputStream (fos, (150*1024));
			Jimi.putImage ("image/png", image, bos);
			bos.flush();
			fos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any write failure is printed and rethrown as a plain Exception carrying the original
			// message, so callers see one exception type.
			throw new Exception ("Error while save the BufferedImage. " + ex.getMessage());
		} finally {
			// The buffered stream is closed before the file stream. Errors while closing are
			// ignored, so they cannot replace the return value or an earlier exception.
			try{
				if(bos != null) {
					bos.close ();
				}
			} catch (Exception e) {
			}

			try{
				if(fos != null) {
					fos.close ();
				}
			} catch (Exception e) {
			}
		}
		return targetPath + name + ".png";
	}


	protected String persist(Image image) throws Exception {
		// Saves under a newly generated temp name relative to the root directory and returns that
		// relative name for use as an image location.
		if (image == null) {
			throw new Exception ("BufferedImage cannot be null");
		}

		String newFileName = GenerateTempFileName.getNextTempFileName (".png");

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;

		try {
			String storeFilePath = PureUtils.rootDir + newFileName;
			fos = new FileOutputStream(storeFilePath);
			bos = new BufferedOutputStream (fos,(150*1024));
			Jimi.putImage ("image/png", image, bos);
			bos.flush();
			fos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception ("Error while save the BufferedImage. " + ex.getMessage());
		} finally {
			try{
				if(bos != null) {
					bos.close ();
				}
			} catch (Exception e) {
			}

			try{
				if(fos != null) {
					fos.close ();
				}
			} catch (Exception e) {
			}
		}

		return newFileName;
	}


	protected String persist(Image image,String newFileName) throws Exception {
		// Works like the other persist, except the caller picks the relative name; execute passes
		// the name it reserved before rendering.
		if (image == null) {
			throw new Exception ("BufferedImage cannot be null");
		}

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;

		try {
			String storeFilePath = PureUtils.rootDir + newFileName;
			fos = new FileOutputStream(storeFilePath);
			bos = new BufferedOutputStream (fos,(150*1024));
			Jimi.putImage ("image/png", image, bos);
			bos.flush();
			fos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception ("Error while save the BufferedImage. " + ex.getMessage());
		} finally {
			try{
				if(bos != null) {
					bos.close ();
				}
			} catch (Exception e) {
			}

			try{
				if(fos != null) {
					fos.close ();
				}
			} catch (Exception e) {
			}
		}

		return newFileName;
	}


    /**
     * Saves the map twice: once under fileName for this page, published as mapImgFileName, and
     * once under /businessviews/ named after the map. Any failure along the way is printed and
     * reported through the failure message instead of being thrown.
     */
    protected void saveMapImage (
    		HttpServletRequest request,
    		Properties props, 
    		BufferedImage img, 
    		String fileName, 
    		String mapName) {

    	try {
    		String imgLocation = persist(img,fileName);
    		request.setAttribute ("mapImgFileName", imgLocation);
    		String pageType = request.getParameter("pageType");
    		if(pageType == null || pageType.equals("")){
    			pageType = "NetworkMap";
    		}
    		request.setAttribute("viewType",pageType);
    		String bviewDirPath = PureUtils.rootDir+"/businessviews/";
    		File bviewDir = new File(bviewDirPath);
    		// A directory that cannot be created shows up later as an error from persistAnother,
    		// which the catch reports.
    		if(!bviewDir.exists()) {
    			bviewDir.mkdirs();
    		}
    		String imageName = props.getProperty("label");
    		// Without a label, the name is the view id before ".netmap": "Servers.netmap" gives
    		// "Servers". A view id without ".netmap" makes substring throw, which the catch
    		// reports.
    		if(imageName==null) imageName = mapName.substring(0,mapName.indexOf(".netmap"));
    		String mapImageDir="/businessviews/";
    		persistAnother(mapImageDir, img, imageName);	    	
    		int heightOfBView = img.getHeight();
    		int widthOfBView = img.getWidth();
    		request.setAttribute("Height", String.valueOf(heightOfBView));
    		request.setAttribute("Width", String.valueOf(widthOfBView));
    	} catch (Exception ex) {
    		ex.printStackTrace();
    		request.setAttribute("message", NmsUtil.GetString("webclient.action.failuremessage"));
    	}
    }

	protected JGraph createJGraph (GraphModel model) {
		// Override this to use another graph class or background; the model passed in already
		// holds the laid-out cells.
		JGraph jgraph = new NmsJGraph (model);
		jgraph.setBackground(new Color(243,243,243));
		return jgraph;
	}


	protected Layout getLayoutInstance(ServletContext context, String layout) {
		// Lookup order: an instance cached in the ServletContext under the layout name, then the
		// class named by a context init parameter of that name, then the built-in table from the
		// constructor. A name found in none of them gives a null class name; Class.forName then
		// fails, the error is logged and null is returned.
		Layout layoutInstance = (Layout) context.getAttribute (layout);
		if (layoutInstance == null) {
			String layoutClassName = context.getInitParameter(layout);
			if (layoutClassName == null) {
				layoutClassName = getLayoutClassName(layout);
				NmsLogMgr.MAPUSER.log("Layout class name for layout " + layout + " is null, using default class "+layoutClassName,4);
			}
			String msg = MessageFormat.format
			(NmsUtil.GetString("webclient.map.mapaction.layoutdetails"), new String[]{layout,layoutClassName});
			NmsLogMgr.MAPUSER.log(msg,4);

			try {
				msg = MessageFormat.format
				(NmsUtil.GetString("webclient.map.mapaction.creatinglayoutinstance"), new String[]{layout});
				NmsLogMgr.MAPUSER.log(msg,4);

				layoutInstance = (Layout) Class.forName(layoutClassName).newInstance();
				// Caching in the context means one instance per layout name is shared by every
				// later request in the web application.
				context.setAttribute(layout, layoutInstance);

				msg = MessageFormat.format
				(NmsUtil.GetString("webclient.map.mapaction.setlayoutincontext"), new String[]{layout});
				NmsLogMgr.MAPUSER.log(msg,4);

			} catch (Exception e) {
				NmsLogMgr.MAPERR.fail
				(MessageFormat.format(NmsUtil.GetString("webclient.map.mapaction.layoutexception"), new String[]{layoutClassName}), e);
				layoutInstance = null;
			}
		}
		return layoutInstance;
	}

	/**
	 * Fills coords for the top-level symbols and for every Vector of child symbols in
	 * parentVsChild; values of any other type are skipped.
	 */
	protected void computeCoords (List objectsInView, Map parentVsChild) {
		computeCoords(objectsInView);
		Iterator iter = parentVsChild.values().iterator();
		while (iter.hasNext()) {
			Object childSymbols = iter.next();
			if (childSymbols instanceof Vector) {
				computeCoords ((Vector)childSymbols);
			}
		}
	}

	/**
	 * coords holds the rectangle's corners as "x1,y1,x2,y2"; for example, x=10, y=20, width=80,
	 * height=90 gives "10,20,90,110". A symbol that already has coords keeps it, so a second call
	 * changes nothing.
	 */
	protected void computeCoords (List objectsInView) {
		Properties props;
		int size = objectsInView.size();
		for (int i=0; i < size ; i++) {
			props = (Properties)objectsInView.get(i);
			if (props.getProperty("coords") == null) {
				String widthStr = props.getProperty("width");
				String heightStr = props.getProperty("height");
				String xStr = props.getProperty("x");
				String yStr = props.getProperty("y");

				int width = Integer.parseInt(widthStr);
				int height = Integer.parseInt(heightStr);
				int x = Integer.parseInt(xStr);
				int y = Integer.parseInt(yStr);

				String coords = x + "," + y + "," + (x+width) + "," + (y+height);
				props.setProperty("coords", coords);
			}
		}
	}


	protected GraphModel createGraphModel () {
		return new DefaultGraphModel();
	}

	protected void layout (JGraph graph) {
		JGraphUtil.getInstance().layout(graph);
	}


	protected BufferedImage createMapImage (JGraph jgraph, HttpServletRequest req, String viewId) {
		return JGraphUtil.getInstance().createMapImage(jgraph);
	}

	/**
	 * Symbols are 80 by 90 unless the view id contains "Printer", in which case they are 280 by
	 * 222. Every value is a string except width and height, which are whatever the session holds
	 * under screenWidth and screenHeight, possibly null.
	 */
	protected Map getMapConstraints (
			HttpServletRequest request, String viewId) {
		Map layoutConstraints = new HashMap();

		int width = 80;
		int height = 90;

		if (viewId.indexOf("Printer") != -1) {
			width = 280;
			height = 222;
		}

		layoutConstraints.put ("symbolWidth", String.valueOf(width));
		layoutConstraints.put ("symbolHeight", String.valueOf(height));
		layoutConstraints.put ("gapx", String.valueOf(20));
		layoutConstraints.put ("gapy", String.valueOf(20));
		layoutConstraints.put ("horizontal_scroll", "no");
		layoutConstraints.put ("x", String.valueOf(0));
		layoutConstraints.put ("y", String.valueOf(0));
		HttpSession session = request.getSession();
		layoutConstraints.put ("width", session.getAttribute("screenWidth"));
		layoutConstraints.put ("height", session.getAttribute("screenHeight"));

		return layoutConstraints;
	}

	// Default layout name to layout class mapping.
	Properties layoutClassNames = null;
	/**
	 * Fills the fallback table used when the context has no init parameter for a layout name; a
	 * subclass can change the lookup by overriding getLayoutClassName.
	 */
	public MapAction () {
		layoutClassNames = new Properties();
		layoutClassNames.setProperty ("ring", "com.adventnet.nms.webclient.map.layout.RingLayout");
		layoutClassNames.setProperty ("star", "com.adventnet.nms.webclient.map.layout.StarLayout");
		layoutClassNames.setProperty ("grid", "com.adventnet.nms.webclient.map.layout.NmsGridLayout");
		layoutClassNames.setProperty ("flow", "com.adventnet.nms.webclient.map.layout.NmsFlowLayout");
		layoutClassNames.setProperty ("switch", "com.adventnet.nms.webclient.map.layout.SwitchLayout");
		layoutClassNames.setProperty ("ethernet", "com.adventnet.nms.webclient.map.layout.EthernetLayout");
	}

	protected String getLayoutClassName (String layout) {
		return layoutClassNames.getProperty(layout);
	}

	protected void layoutSubMaps (
			GraphModel model, 
			DefaultGraphCell parent, 
			List objectsInView, 
			List mapLinks, 
			Map layoutConstraints, 
			Map parentVsChild,
			Map parentVsChildLinks, 
			ServletContext context,
			HttpServletRequest request) {

		// Walks one level of the model (the root cells when parent is null, otherwise the parent's
		// children). It lays out each container's own symbols and links inside it with the
		// container's layout, then recurses into that container.
		Object[] children;
		DefaultGraphCell childCell;
		int cellCount = 0;
		if (parent == null) {
			children = DefaultGraphModel.getRoots(model);
		}else {
			children = parent.getChildren().toArray();
		}
		int length = children.length;
		for (int i=0; i < length; i++) {
			Object obj = children[i];
			if (obj instanceof DefaultGraphCell) {
				// Every DefaultGraphCell is counted, containers included; other children are
				// neither counted nor laid out.
				++cellCount;
				childCell = (DefaultGraphCell)obj;
				Properties props = (Properties) childCell.getUserObject();
				String className = "";
				if (props != null) {
					className = props.getProperty ("className", "");
				}
				// A container is any cell whose className contains "Container". Its contents are
				// looked up by its name property, and empty lists are used when parentVsChild or
				// parentVsChildLinks have no entry for it.
				if (className.indexOf("Container") != -1) {
					String name = props.getProperty ("name", "null");
					List objectsInContainer = (List) parentVsChild.get(name);
					if (objectsInContainer == null) {
						objectsInContainer = new Vector();
					}
					List linksInContainer = (List) parentVsChildLinks.get(name);
					if (linksInContainer == null) {
						linksInContainer = new Vector();
					}

					String layoutType = props.getProperty("currentTopology");
					// Each container picks its own layout by its own currentTopology, through the
					// same context cache as the top level.
					Layout layout = getLayoutInstance(context,  layoutType);

					String msg = MessageFormat.format
					(NmsUtil.GetString("webclient.map.mapaction.layoutdetails"), new String[]{layoutType, layout.getClass().getName()});
					NmsLogMgr.MAPUSER.log(msg,4);

					layout.layout (model, childCell, objectsInContainer, linksInContainer, layoutConstraints);
					// Recursion goes as deep as containers nest, and the same constraints are
					// passed down unchanged.
					layoutSubMaps (model, childCell, objectsInContainer, linksInContainer, layoutConstraints, parentVsChild, parentVsChildLinks, context, request);
				}
			}
		}
		Properties mapProps= (Properties) request.getAttribute("mapProps");
		// Each call writes numberOfDevices after its recursive calls return, so the value left on
		// mapProps is the cell count of the root level.
		mapProps.setProperty("numberOfDevices", ""+cellCount);
	}

	/**
	 * Moves each symbol 16 left and 21 up, widens any symbol narrower than 60 to 60 while keeping
	 * it centred, keeps the old width as originalWidth and sets smartName. Example: x=100, y=50,
	 * width=40 gives width 60, x=100-16-(60-40)/2=74 and y=29. Each call shifts the symbols again,
	 * so a list should pass through only once.
	 */
	protected void customizeSymbols(Vector symbols){
		Enumeration toIterate = symbols.elements();
		while(toIterate.hasMoreElements()){
			Properties symbol = (Properties)toIterate.nextElement();
			int xTranslate=16;
			int yTranslate=21;
			int x = Integer.parseInt(symbol.getProperty("x"))-xTranslate;
			int y = Integer.parseInt(symbol.getProperty("y"))-yTranslate;
			int width = Integer.parseInt(symbol.getProperty("width"));
			symbol.put("originalWidth",String.valueOf(width));
			int widthToBe = 60;
			if(width < widthToBe){
				symbol.put("width",String.valueOf(widthToBe));
				int decrement = (widthToBe - width)/2;
				x -= decrement;
			}
			symbol.setProperty("x",x+"");
			symbol.setProperty("y",y+"");
			String label = symbol.getProperty("label");
			String smartName;
			// Text from the last '&' onward is dropped first, so "core-sw&1" becomes "core-sw";
			// stringTrimmer then shortens any word that does not fit in 18 characters.
			int ampIndex = label.trim().lastIndexOf("&");
			if(ampIndex!=-1)
				label=label.substring(0,ampIndex);
			smartName=stringTrimmer(label,18);
			symbol.setProperty("smartName",smartName);
		}
	}
	/**
	 * Returns Properties keyed by interface object name, one per row. Each holds formatted speed,
	 * in and out traffic and utilisation, status texts and images, display name, parent node and
	 * showTraffic. On a database error the stack trace is printed and the rows read so far are
	 * returned.
	 */
	protected Map getTrafficDetails(String mapName){
		Map trafficDetails = new Hashtable();
		Properties rawTableNames = IntfDataTableHandler.getInstance().getRawTableNames();
		PreparedStatement stmt=null;
		ResultSet rs=null;
		// Each map-link interface is paired with its latest sample. The inner selects pick, per
		// MOID, the highest COLLECTIONTIME from the normal raw table (HCTRAFFIC 'false') and from
		// the high-capacity table ('true'), and UNION ALL merges the two. The left join keeps
		// interfaces with no sample; their delta and octet columns read as 0 through getLong. All
		// three placeholders take the map name.
		String sqlQuery = "select si.NAME,DELTATIME,INOCTETS,OUTOCTETS,IFDESCR,IFSPEED,IFSPEEDIN,IFSPEEDOUT,DISPLAYNAME,IFADMINSTATUS,IFOPERSTATUS,IFNAME,ia.PARENTNODE,mo.STATUS,mo.STATE from MapLink ml inner join SnmpInterface si on ml.OBJNAME=si.NAME inner join IpAddress ia on si.NAME=ia.NAME inner join ManagedObject mo ON si.NAME=mo.NAME left join " +
		"(select ID,DELTATIME,INOCTETS,OUTOCTETS from " +
		"(select MOID,MAX(COLLECTIONTIME) as MAXTIME from MapLink map inner join ManagedObject mo on mo.NAME=map.OBJNAME inner join IpAddress ipa on map.OBJNAME=ipa.NAME inner join SnmpNode sn on ipa.PARENTNODE=sn.NAME inner join "+rawTableNames.getProperty("IfRaw")+" raw on mo.MOID=raw.ID and HCTRAFFIC='false' where MAPNAME=? group by MOID) as IntfRawTime " +
		"inner join "+rawTableNames.getProperty("IfRaw")+" raw ON MOID=ID and raw.COLLECTIONTIME=MAXTIME " +
		"UNION ALL " +
		"select ID,DELTATIME,INOCTETS,OUTOCTETS from " +
		"(select MOID,MAX(COLLECTIONTIME) as MAXTIME from MapLink map inner join ManagedObject mo on mo.NAME=map.OBJNAME inner join IpAddress ipa on map.OBJNAME=ipa.NAME inner join SnmpNode sn on ipa.PARENTNODE=sn.NAME inner join "+rawTableNames.getProperty("IfHCRaw")+" hcraw on mo.MOID=hcraw.ID and HCTRAFFIC='true' where MAPNAME=? group by MOID) as IntfHCRawTime " +
		"INNER JOIN "+rawTableNames.getProperty("IfHCRaw")+" hcraw ON ID=MOID and COLLECTIONTIME=MAXTIME) as IntfPerfData " +
		"ON mo.MOID=IntfPerfData.ID where mapname=?";
		try{
			stmt = ConnectionPool.getInstance().getConnection().prepareStatement(sqlQuery);
			stmt.setString(1, mapName);
			stmt.setString(2, mapName);
			stmt.setString(3, mapName);
			rs=stmt.executeQuery();
			while(rs.next()){
				Properties prop= new Properties();
				String objectName = rs.getString(1);
				long deltaTime = rs.getLong(2);
				long inOct = rs.getLong(3);
				long outOct = rs.getLong(4);
				prop.setProperty("ifDescr",rs.getString(5));
				long ifSpeed = rs.getLong(6);
				long ifSpeedIn = rs.getLong(7);
				prop.setProperty("ifSpeed",OpManagerUtil.getInstance().formatIfSpeed(ifSpeed));
				long ifSpeedOut = rs.getLong(8);
				String intfDisplayName = rs.getString(9);
				prop.setProperty("intfDisplayName",intfDisplayName);

				// Utilisation uses the separate in and out speeds, while the displayed ifSpeed
				// comes from the general speed column.
				double inTraff = IntfTemplatesDBUtil.getInstance().calculateValueForTraffic(inOct, deltaTime);
				prop.setProperty("InTraffic",OpManagerUtil.getInstance().formatIfSpeed(inTraff)+"bps");
				double inUt = IntfTemplatesDBUtil.getInstance().calculatePercentForUtilisation(inTraff,ifSpeedIn);
				prop.setProperty("InUtil",new Double(OpManagerServerUtil.roundOff(inUt)).toString());
				double outTraff = IntfTemplatesDBUtil.getInstance().calculateValueForTraffic(outOct, deltaTime);
				prop.setProperty("OutTraffic",OpManagerUtil.getInstance().formatIfSpeed(outTraff)+"bps");
				double outUt = IntfTemplatesDBUtil.getInstance().calculatePercentForUtilisation(outTraff, ifSpeedOut);
				prop.setProperty("OutUtil",new Double(OpManagerServerUtil.roundOff(outUt)).toString());
				int adminStatus = rs.getInt(10);
				prop.setProperty("AdminStatus",IntfTemplatesDBUtil.getInstance().getIntfStatusString(adminStatus));
				prop.setProperty("AdminStatImg",getStatusImage(adminStatus));
				int operStatus = rs.getInt(11);
				prop.setProperty("OperStatus",IntfTemplatesDBUtil.getInstance().getIntfStatusString(operStatus));
				prop.setProperty("OperStatImg",getStatusImage(operStatus));

				String intfName = rs.getString(12);
				// A non-empty interface name is appended to the display name, so display name "X"
				// and name "Y" give "X-Y".
				if(intfName!=null && !intfName.equals("")){
					prop.setProperty("intfDisplayName",intfDisplayName+"-"+intfName);
				}
				prop.setProperty("parentName",rs.getString(13));
				rs.getInt(14);

				// Traffic is shown only when the device state is 1 and no interface status is 2
				if(rs.getInt(15)==1)
				{

					// With the state column at 1: both statuses 0 gives "NA", either status 2
					// gives "no", and anything else gives "yes". Any other state gives "no".
					if(adminStatus==0 && operStatus==0){
						prop.setProperty("showTraffic","NA");
					}else{
						if(adminStatus!=2 && operStatus!=2){
							prop.setProperty("showTraffic","yes");
						}else{
							prop.setProperty("showTraffic","no");
						}
					}
				}else{
					prop.setProperty("showTraffic","no");
				}
				// If two rows share an object name, the row read last wins.
				trafficDetails.put(objectName,prop);

			}}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				try{
					if(rs!=null) rs.close();
					if(stmt!=null) stmt.close();
				}catch(Exception e){
				}
			}
			return trafficDetails;
	}

	private void updateLinkProps (Vector mapLinks, String viewType, Map trafficDetails) {
		
		// Copies the per-interface values from trafficDetails onto each link, keyed by objName,
		// with "NA" or empty defaults and status3.gif images when no row exists. It then looks up
		// the managed object by name. For IpSlaMonitor objects it adds source and destination
		// names, last alarm time, threshold message and the latest probe data. Links whose object
		// is not found keep their smartLabel and display name unchanged.
		Enumeration links = mapLinks.elements();
		while (links.hasMoreElements()) {
			Properties props = (Properties) links.nextElement();
			String objName = props.getProperty("objName");
			props.setProperty ("viewType", viewType);

			Properties linkProps = (Properties) trafficDetails.get(objName);
			String intfDisplayName = null;
			if (linkProps != null) {
				props.setProperty("desc", linkProps.getProperty("ifDescr"));
				props.setProperty("ifspeed", linkProps.getProperty("ifSpeed"));
				props.setProperty("InTraffic", linkProps.getProperty("InTraffic"));
				props.setProperty("OutTraffic", linkProps.getProperty("OutTraffic"));
				props.setProperty("InUtil", linkProps.getProperty("InUtil"));
				props.setProperty("OutUtil", linkProps.getProperty("OutUtil"));
				props.setProperty("AdminStatus", linkProps.getProperty("AdminStatus"));
				props.setProperty("OperStatus", linkProps.getProperty("OperStatus"));
				props.setProperty("AdminStatImg", linkProps.getProperty("AdminStatImg"));
				props.setProperty("OperStatImg", linkProps.getProperty("OperStatImg"));
				props.setProperty("intfDisplayName", linkProps.getProperty("intfDisplayName"));
				props.setProperty("parentName", linkProps.getProperty("parentName"));
				props.setProperty("showTraffic",linkProps.getProperty("showTraffic"));
				intfDisplayName = linkProps.getProperty("intfDisplayName");
			}else{
				props.setProperty("desc","");
				props.setProperty("ifspeed", "NA");
				props.setProperty("InTraffic", "NA");
				props.setProperty("OutTraffic", "NA");
				props.setProperty("InUtil","");
				props.setProperty("OutUtil","");
				props.setProperty("AdminStatus", "NA");
				props.setProperty("OperStatus","NA");
				props.setProperty("parentName","");
				props.setProperty("AdminStatImg", "/webclient/devices/images/status3.gif");
				props.setProperty("OperStatImg", "/webclient/devices/images/status3.gif");

			}
			TopoAPI topoAPI = (TopoAPI)OpManagerServerUtil.getAPI("TopoAPI");
			ManagedObject mo = null;
			try {
				mo = topoAPI.getByName(objName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Properties prop = null;
			if(mo!=null){
				if(mo.getType().equals("IpSlaMonitor")){
					try{
						prop = null;
						// The probe id is the text after the first underscore in objName, so
						// "ipsla_12" gives "12". The probe's COLLECTORTYPE selects which data
						// loader runs below.
						String probeId = objName.substring(objName.indexOf("_")+1);
						TimeObject timeObject = IPSLAUtil.getLastOneHour();
						IPSLAUtil ipslaUtil = IPSLAUtil.getInstance();
						Properties probeProps = ipslaUtil.getMonitorType(probeId);
						String monitorType = probeProps.getProperty("COLLECTORTYPE");
						prop = IPSLADBUtil.getInstance().getAlarmLastModifiedTime(monitorType,probeId);
						props.setProperty("srcName", probeProps.getProperty("DISPLAYNAME"));
						props.setProperty("destName", probeProps.getProperty("TARGETNAME"));
						if(prop.getProperty("MODTIME")!=null){
							long timeInMillis = Long.parseLong(prop.getProperty("MODTIME"));
							Date lastAlarmTime = new Date(timeInMillis);
							// MODTIME is taken as milliseconds since the epoch and formatted as
							// "hh:mm:ss a MMM dd,yy" in the server's default time zone.
							props.setProperty("LastAlarmTime",new SimpleDateFormat("hh:mm:ss a MMM dd,yy").format(lastAlarmTime).toString());
							props.setProperty("thresholdmsg",prop.getProperty("MMESSAGE"));
							String source = props.getProperty("source");
							if(monitorType.equals("Echo")){
								IPSLADBUtil ipslaDBUtil = IPSLADBUtil.getInstance();
								props.setProperty("pathEchoUrl",(String)ipslaDBUtil.getPathEchoMapUrl(source, timeInMillis, probeId).get("url"));	
							}
						}
						// VoipJitter probes load the last hour of VoIP data and every other type
						// uses getLatestRTTData; both write straight into the link's properties.
						if(monitorType.equals("VoipJitter")){
							IPSLADBUtil ipslaDBUtil = IPSLADBUtil.getInstance();
							ipslaDBUtil.getLastHourVoipData(probeId, props, timeObject);							
						}else{
							IPSLADBUtil ipslaDBUtil = IPSLADBUtil.getInstance();
							ipslaDBUtil.getLatestRTTData(probeId, props, timeObject);							
						}
						props.setProperty("monitorType", monitorType);
						props.setProperty("probeId", probeId);						
					}catch(Exception e){
						System.out.println("Exception while getting values for IPSLA links:"+e);
						e.printStackTrace();
					}

				}
				// A display name from the traffic row wins; otherwise the managed object's display
				// name is used.
				if(intfDisplayName==null){
					intfDisplayName = mo.getDisplayName();
				}
				props.setProperty("intfDisplayName",intfDisplayName);
				String smartLabel = props.getProperty("smartLabel");
				smartLabel = stringTrimmer(smartLabel,20);
				props.setProperty("smartLabel",smartLabel);
			}
		}
	}

	/*
	 * Shortens every space separated word longer than c to c-2 characters followed by "...",
	 * when the whole string is longer than c.
	 */
	private String stringTrimmer(String str,int maxLength){
		// Example with maxLength 18: "core-switch-building-north floor" is longer than 18, so its
		// 26-character first word becomes "core-switch-buil..." and "floor" stays, giving
		// "core-switch-buil... floor". A string within the limit is returned as given. A longer
		// one has runs of spaces collapsed and outer spaces removed, and its short words are all
		// kept, so the result can still exceed maxLength.
		StringBuffer dispString = new StringBuffer();
		if(str.trim().length()>maxLength){
			StringTokenizer tok = new StringTokenizer(str," ");
			while(tok.hasMoreTokens()){
				String nextString = tok.nextToken();
				if(nextString.length()>maxLength){
					String shortString = nextString.substring(0,maxLength-2);
					dispString.append(shortString+"...").append(" ");
				}else{
					dispString.append(nextString).append(" ");
				}
			}
		}else{
			return str;
		}
		return dispString.toString().trim();
	}

	/**
	 * Statuses 1 and 5 share status5.gif and 2 gets status2.gif. Every other value, 0 included,
	 * gets status3.gif, the same image updateLinkProps uses when a link has no traffic row.
	 */
	private String getStatusImage(int status){
		String imagePath=null;
		switch(status){
		case 1:
		case 5:
			imagePath="/webclient/devices/images/status5.gif";
			break;
		case 2:
			imagePath="/webclient/devices/images/status2.gif";
			break;
		default:
			imagePath="/webclient/devices/images/status3.gif";
			break;

		}
		return imagePath;
	}
		
}
