/*
 * Writes a map with its symbols and links as an XML file whose root element is
 * VisioModuleInputFile. writeVisioInputXMLFile builds a new DOM document and adds a Header with a
 * timestamped file name and the map label. It then adds an optional Background, one MapSymbol per
 * symbol and one MapLink per connection, and serializes the root element to outPath. Each symbol
 * and link is cloned, stripped of a fixed set of keys, and written with its remaining keys as
 * attributes. The document sits in a shared field, so the public helpers work only after
 * writeVisioInputXMLFile has created it.
 */
package com.adventnet.me.opmanager.webclient.map.visioaddin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VisioXMLFileCreator {	
	/**
	 * Private constructor, so instances come only from getInstance.
	 */
	private VisioXMLFileCreator(){	
	}
	
    private static VisioXMLFileCreator visioXMLFileCreator = null;
	
    /**
     * Lazily creates the single shared instance; being synchronized, concurrent first calls still
     * create only one.
     */
    public static synchronized VisioXMLFileCreator getInstance()  {
        if ( visioXMLFileCreator == null )  {
            visioXMLFileCreator = new VisioXMLFileCreator();
        }
        return visioXMLFileCreator;
    }
    
    /**
     * Current document, replaced on each writeVisioInputXMLFile call; the element-writing helpers
     * create their nodes from it.
     */
    Document doc = null;
	
    public synchronized boolean writeVisioInputXMLFile(Vector symbolProperties,
    		Vector connectionProperties,
    		Properties mapProperties,
    		String outPath)  {
    	try{   		
    		Date date = new Date(System.currentTimeMillis());
    		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-HHmmss");
    		String dateTimeStr = df.format(date);
    		// The formatted string is eight date digits, a dash at index 8, then six time digits,
    		// so these substrings split it around the dash.
    		String startDate = dateTimeStr.substring(0,8);
    		String startTime = dateTimeStr.substring(9);
    		
    		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    		doc = dbf.newDocumentBuilder().newDocument();

    		// to create the VisioModuleInputFile element
    		Element moduleElem = doc.createElement("VisioModuleInputFile") ;    		
    		
    		// to create the HEADER
    		Element headerElem = doc.createElement("Header");
			// File name
			headerElem.setAttribute("FileName", "OpManagerGenVisioInputFile-"+startDate+"-"+startTime+".xml");			
			// File type
			headerElem.setAttribute("FileType", "OpManagerGeneratedVisioInput");			
			// File start date
			headerElem.setAttribute("StartDate", startDate );			
			// File start time
			headerElem.setAttribute("StartTime", startTime );			
			// Software version, which version of OpManager has generated this input
			headerElem.setAttribute("SoftwareVersion", "1.0");
			//name of the map
			headerElem.setAttribute("MapName",mapProperties.getProperty("label"));
			// to write HEADER into MODULE element
			moduleElem.appendChild(headerElem);
    		
    		//write image name
			writeImageName(mapProperties, moduleElem);
			
			//write map symbols
    		Properties clonedProp;
			// Each Properties is cloned before writing because the update methods remove and add
			// keys, and this keeps the caller's vectors unchanged.
			for(Properties prop : (Vector<Properties>)symbolProperties)  {
	    		clonedProp=(Properties)prop.clone();
				writeMapSymbol(clonedProp, moduleElem);
			}
    		
			//write connectionProperties
			for(Properties prop : (Vector<Properties>)connectionProperties)  {
	   			clonedProp=(Properties)prop.clone();
				writeMapLink(clonedProp, moduleElem);
			}
			writeXMLFile(outPath,moduleElem);
			// true means the file was written; any exception while building or writing is printed
			// and reported as false.
			return true;
    	}
    	catch(Exception ex){ex.printStackTrace();return false; }
    }
        
	public void writeMapSymbol(Properties device, Element moduleElem)  {
		// set properties
		updateMapSymbolProps(device);
		
		// Every key left after updateMapSymbolProps, including the new pinX and pinY, becomes an
		// attribute of one MapSymbol element.
		Element mapSymbolElem = doc.createElement("MapSymbol");
		Enumeration e = device.keys();
		String key;
		while(e.hasMoreElements())  {
			key = (String)e.nextElement();
			mapSymbolElem.setAttribute(key, device.getProperty(key));
		}	
		moduleElem.appendChild(mapSymbolElem);			
	}
		
	public void updateMapSymbolProps(Properties properties){		
		properties.remove("RouterPortType");
		properties.remove("ownerName");
		properties.remove("className");
		properties.remove("webNMS");
		properties.remove("type");
		properties.remove("renderingCode");
		properties.remove("serverIconName");
		properties.remove("smallIconName");
		properties.remove("anchored");
		properties.remove("originalWidth");		
		properties.remove("parentName");
		
		// width, height, x and y are removed and must hold integers; a missing or non-numeric one
		// makes parseInt throw, which fails the whole file.
		String actualWidth = (String)properties.remove("width");
		String actualHeight = (String)properties.remove("height");
		String xPosition = (String)properties.remove("x");
		String yPosition = (String)properties.remove("y");
	
		int width = Integer.parseInt(actualWidth);
		int height = Integer.parseInt(actualHeight);
		// Fixed offsets are added to the X-Y position before the pin (centre) position is computed.
		int actualX = (Integer.parseInt(xPosition) + 16);
		int actualY = (Integer.parseInt(yPosition) + 21);
		
		int toX = actualX + width;
		int toY = actualY + height;

		// pinX and pinY are the centre of the offset box: x 100, y 50, width 40, height 30 give
		// actualX 116, actualY 71, toX 156, toY 101, pinX 136, pinY 86.
		int pinX = (actualX + toX) / 2;
		int pinY = (actualY + toY) / 2;
		
		properties.put("pinX", pinX+"");
		properties.put("pinY", pinY+"");
	}
	
	public void updateMapLinkProps(Properties properties) {
		// Only removes a fixed set of keys; no key is added or converted for links.
		properties.remove("statusImage");
		properties.remove("RouterPortType");
		properties.remove("smallIconName");
		properties.remove("serverIconName");
		properties.remove("AdminStatImg");
		properties.remove("OperStatImg");
		properties.remove("iconName");
		properties.remove("className");
		properties.remove("webNMS");
		properties.remove("groupName");
		properties.remove("ownerName");
		properties.remove("stringStatus");
		
		
	}
	
	//write connection props
	public void writeMapLink(Properties connection, Element moduleElem)  {
		// set properties
		updateMapLinkProps(connection);
		
		Element mapLinkElem = doc.createElement("MapLink");
		Enumeration e = connection.keys();
		String key;
		while(e.hasMoreElements())  {
			key = (String)e.nextElement();
			mapLinkElem.setAttribute(key, connection.getProperty(key));
		}
		moduleElem.appendChild(mapLinkElem);		
	}
	//write image name
	public void writeImageName(Properties mapProperties, Element moduleElem)  {
        // No Background element is written when the image name is missing or equals the literal
        // string null.
        String imageName = (String)mapProperties.get("imageName");
        if(imageName != null && !imageName.equals("null"))  
           writeBackground(imageName, moduleElem);
	}
	
	//write background
	public void writeBackground(String imageName, Element moduleElem)  {
		Element backgroundElem = doc.createElement("Background");		
        backgroundElem.setAttribute("image", imageName);
		moduleElem.appendChild(backgroundElem);
	}
	
	/**
	 * Serializes only the given element, which is not attached to doc, with indented output;
	 * errors are printed and rethrown so the caller returns false.
	 */
	public void writeXMLFile(String outPath, Element moduleElem) throws Exception  {
		FileOutputStream os = null;
		try  {
			os = new FileOutputStream(outPath);		
			
			Transformer transformer =TransformerFactory.newInstance().newTransformer();
			DOMSource source = new DOMSource(moduleElem);
			StreamResult result = new StreamResult(os);
	    
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.transform(source, result);
		}
		catch(Exception e) {
	    	System.out.println("Exception in writeElement method  " + e.getMessage() );
	      	e.printStackTrace();
	      	throw e;
	    }
	    finally {
	    	// The stream is closed whether or not writing succeeded, and a close failure is only
	    	// printed so it does not replace the earlier exception.
	    	try {
	    		if(os != null)        	
	    			os.close();
	    	}
	    	catch(IOException ioe){
	    		System.out.println("IOException in writeElement method  " + ioe.getMessage() );
	    	}
	    }
	}
}
