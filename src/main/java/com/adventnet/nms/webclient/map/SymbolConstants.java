/*
 * Names the property keys shared by map symbol and link Properties, so code that builds,
 * customizes and lays out map entries reads and writes the same keys, such as position, label,
 * link ends and object type.
 */
package com.adventnet.nms.webclient.map;

/*
 * Constants for Symbols
 */
public class SymbolConstants {

        public static final String WIDTH 		 = "width";
	public static final String HEIGHT 		 = "height";
	/**
	 * X and Y hold a symbol's position; the layer-2 action also copies the same integer values
	 * into latitude and longitude keys.
	 */
	public static final String X 			 = "x";
	public static final String Y			 = "y";
	public static final String CLASSNAME 		 = "className";
	public static final String TYPE 		 = "type";
        public static final String BGCOLOR               = "bgColor";
	public static final String ICONNAME 		 = "iconName";
	public static final String MENUNAME 		 = "menuName";
	public static final String LABEL 		 = "label"; 
	/**
	 * The layer-2 map action sets objType to -1 on every symbol it builds.
	 */
	public static final String OBJTYPE 		 = "objType";
	public static final String ANCHORED 		 = "anchored"; 
	public static final String ROOT 		 = "root";
	/**
	 * Source and dest name a link's two end symbols, and the layer-2 action builds the link's name
	 * and label as source_dest.
	 */
	public static final String DEST 		 = "dest";
	public static final String SOURCE 		 = "source";
	public static final String STATUS 		 = "status";
	public static final String NAME          	 = "name";
	public static final String PARENTNAME    	 = "parentName";
	public static final String GROUPNAME         	 = "groupName";
	public static final String WEBUISYMBOLRENDERER   = "webUISymbolRenderer";
	public static final String WEBUILINKRENDERER     = "webUILinkRenderer";
	public static final String SYMBOL_WIDTH 	 = "symbolWidth";
	public static final String SYMBOL_HEIGHT         = "symbolHeight";  
	public static final String GAPX					 = "gapx";
	public static final String GAPY		             = "gapy";
	public static final String COLUMN_COUNT          = "cols";
	public static final String ROW_COUNT             = "rows";
	public static final String SYMBOL_COUNT 	 = "numberOfSymbols";   
	public static final String LINK_COUNT 		 = "numberOfLinks";
	public static final String HORIZONTAL_SCROLL     = "horizontal_scroll";
	
}
