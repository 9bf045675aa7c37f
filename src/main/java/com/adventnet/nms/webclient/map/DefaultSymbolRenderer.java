/*
 * Renders map node symbols as a JLabel. getRendererComponent copies the view and its symbol
 * properties into fields, sets the label text, font and icon, and enlarges the view's bounds.
 * paintComponent then reads those fields to draw a status-colored shape chosen by objType, the
 * label and icon, and for some types a status icon and an SNMP icon. The paint methods depend on
 * the fields set during the last getRendererComponent call, so that call must come first.
 */
package com.adventnet.nms.webclient.map;

import com.adventnet.me.opmanager.common.DefaultIconsHandler;
import com.adventnet.me.opmanager.webclient.map.OpManagerJGraphUtil;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.webclient.common.StatusIconConfigurationPopulator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphLayoutCache;

public class DefaultSymbolRenderer extends JLabel implements WebUISymbolRenderer 
{

	/**
	 * Fallback for getStatusColor when SeverityInfo has no color for a status; it is the
	 * severity-5 color.
	 */
	static Color defaultBg = SeverityInfo.getInstance().getColor(5);
	
	JGraph graph = null; 
	CellView view = null; 
	boolean sel = false; 
	boolean focus = false;
	boolean preview = false;
	/**
	 * -1 until a symbol is rendered; paintComponent draws no shape while it stays -1.
	 */
	int objType = -1;
	Map uiProps = null;
	Map symbolProps = null;
	/**
	 * Shape size used by renderObjectType, kept separate from the enlarged width and height
	 * written back into symbolProps.
	 */
	int symbolWidth = 0;
	int symbolHeight = 0;
	String label;
    String userName;
	
    public Component getRendererComponent(JGraph graph, CellView view, boolean sel,
                    boolean focus, boolean preview, Map uiProps) {
		this.graph = graph;
		this.view = view;
		this.sel = sel;
		this.focus = focus;
		this.preview = preview;
		this.uiProps = uiProps;

		symbolProps = JGraphUtil.getInstance().getSymbolProps(view);
		
		label = (String)symbolProps.get("label");
		
		GraphLayoutCache  graphLayoutCache = graph.getGraphLayoutCache();
		
		if (graphLayoutCache != null)
		{
			Map hiddenSet = graphLayoutCache.getHiddenMapping();
            
			if (hiddenSet != null)
			{
				// The font is chosen per user from the layout cache's hidden mapping. With no
				// cache or mapping, the font is left unchanged.
				userName = (String)hiddenSet.get("userName");
                this.setFont(OpManagerJGraphUtil.getMapFont(userName));
			}
		}
		this.setForeground(java.awt.Color.blue);
        // Only the text before the first '&' is shown, so "Router1&x" shows "Router1". Because
        // StringTokenizer skips leading delimiters, "&a&b" shows "a".
        if((label.indexOf("&")) != -1)
        {      
            StringTokenizer labelTokens = new StringTokenizer(label, "&");
            label = labelTokens.nextToken();
        }
		this.setText(label);
		
		int w =  Integer.parseInt((String)symbolProps.get("width"));
		String originalWidth =  (String)symbolProps.get("originalWidth");
		// originalWidth, when present, overrides "width" for the shape size.
		symbolWidth = originalWidth != null ? Integer.parseInt(originalWidth) : w;
		symbolHeight =  Integer.parseInt((String)symbolProps.get("height"));
			
		// The frame grows by 32 in width and 54 in height to make room for the shape, label and
		// corner icons. A 48x48 symbol gets an 80x102 frame, and these enlarged sizes overwrite
		// "width" and "height" in symbolProps.
		view.getBounds().setFrame(view.getBounds().getX(), view.getBounds().getY(), w+32, symbolHeight+54);
		symbolProps.put("width",w+32+"");
		symbolProps.put("height",symbolHeight+54+"");
		objType = Integer.parseInt((String)symbolProps.get("objType"));

		// May be null, leaving the label without an icon.
		Icon icon    = getImage();
		this.setIcon(icon);	
		
		this.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
		this.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// Places the text under the icon with no gap, both centered.
		this.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		this.setIconTextGap(0);

		return this;
    }
	
	/**
	 * Resolves iconName relative to PureUtils.rootDir. A null or blank name yields null rather
	 * than an empty icon.
	 */
	protected Icon getImage()
	{
		ImageIcon icon = null;
		String iconName    = (String)symbolProps.get("iconName");
		if (iconName != null && iconName.trim().length() != 0)
		{
			String iconPath = PureUtils.rootDir + iconName;
			icon = new ImageIcon(iconPath);
		}
		return icon;
	}
    /**
     * Returns the SNMP-enabled badge only when renderingCode is exactly "1"; otherwise returns
     * null.
     */
    protected ImageIcon getSnmpImage()
    {
        String renderingCode = (String)symbolProps.get("renderingCode");
        if(renderingCode != null && renderingCode.equals("1")) 
        {
        String iconPath = PureUtils.rootDir+"images/snmp_enabled.png";
        ImageIcon icon = new ImageIcon(iconPath);
        return icon;
        }
        else
        return null;
    }
	
	/**
	 * A 2-pixel matte border on every side, in the current status color.
	 */
	protected Border getSymbolBorder()
	{
		return BorderFactory.createMatteBorder(2,2,2,2,getStatusColor());
	}
	
	protected Color getStatusColor()
	{
		String status =(String)symbolProps.get("status");		
		// A missing status, or the literal text "null", is treated as "5". Any other non-numeric
		// text makes parseInt throw.
		if(status==null || status.trim().equals("null")){ status="5";}				
		int state = Integer.parseInt(status);
		
		Color statusColor = SeverityInfo.getInstance().getColor(state);
		if( statusColor == null ){
			statusColor = defaultBg;
		}
		return statusColor;
	}
	
	protected ImageIcon getStatusImage()
	{	
		String statusStr =(String)symbolProps.get("status");
			if(statusStr==null || statusStr.trim().equals("null")){ statusStr="5";}				
		// Uses the same "5" default as getStatusColor; the configured image path is resolved under
		// NmsUtil.AIM_ROOT.
		String statusImage = StatusIconConfigurationPopulator.getInstance().getStatusImage(statusStr);		
		return new ImageIcon(NmsUtil.AIM_ROOT+statusImage);
	}
	
	/**
	 * Paint order matters: the shape goes first so super's icon and text land on top. The status
	 * icon, at a fixed (16,12), then the SNMP icon are drawn last, and only for types that need one.
	 */
	public void paintComponent (java.awt.Graphics g) 
	{  	
        if(objType != -1)
		{ 	
			renderObjectType(g);
		}
		super.paintComponent(g);
		// Types that need no status icon stop after the shape and label.
		if(!DefaultIconsHandler.getInstance().doesNeedStatusIcon(String.valueOf(objType)))
		{
			return;
		}
		Dimension dim = this.getSize();				
		g.setColor(getStatusColor());
        ImageIcon statusIcon = getStatusImage();
		g.drawImage(statusIcon.getImage(),16,12, statusIcon.getImageObserver());	
        ImageIcon snmpIcon = getSnmpImage();
        if(snmpIcon != null)
        {
            // Placed 15 px from the right edge. For example, a 16x16 icon in an 80-wide label
            // lands at (49,12).
            int snmpIconX = dim.width - snmpIcon.getIconWidth() - 15;
            int snmpIconY = snmpIcon.getIconHeight() / 2 + 4;
            g.drawImage(snmpIcon.getImage(), snmpIconX, snmpIconY, snmpIcon.getImageObserver());
         }

	}

	private Dimension getDimension()
	{
		int w = Integer.parseInt((String)symbolProps.get("width"));		
		int h = Integer.parseInt((String)symbolProps.get("height"));		
		return new Dimension(12,7);
	}

	/**
	 * Draws the shape for objType: 3 is a rectangle, 4 an upward triangle, 5 a downward triangle,
	 * 6 an oval, 7 a diamond and 8 a house-shaped pentagon. Other values draw nothing. Each shape
	 * gets a dark-gray outline shifted right by 1 and 2 px as a shadow, then a fill in the status
	 * color, then a black outline.
	 */
	private void renderObjectType(java.awt.Graphics g)
	{
		Color objColor = getStatusColor();
		Dimension dim = this.getSize();				

		// topLeft is the shape's top-left corner: centered horizontally and raised 10px. For
		// example, size 72x84 with a 40x30 symbol gives (16,17).
		int x = (dim.width/2)- (symbolWidth/2);
		int y = (dim.height/2) - (symbolHeight/2) - 10;

 				
		Point topLeft = new Point(x,y);
		Dimension rect = new Dimension(symbolWidth, symbolHeight);
		if(objType==3) 
		{
            g.setColor( java.awt.Color.darkGray);
            g.drawRect(topLeft.x+1,topLeft.y+1 ,rect.width,rect.height);
            g.drawRect(topLeft.x+2, topLeft.y+2 ,rect.width,rect.height);
            g.setColor(objColor);
			g.fillRect(topLeft.x,topLeft.y ,rect.width,rect.height );
			g.setColor(Color.black);
			g.drawRect(topLeft.x,topLeft.y ,rect.width,rect.height );
					
		}	
		else if(objType==4) 
		{
					
			// Vertices are the top middle, bottom right and bottom left.
			int [] triX = new int[] {topLeft.x+rect.width/2, topLeft.x+rect.width, topLeft.x};
			int [] triY = new int[] {topLeft.y,  topLeft.y+rect.height,   topLeft.y+rect.height};
            g.setColor( java.awt.Color.darkGray);
            g.drawLine(topLeft.x+rect.width/2+1, topLeft.y, topLeft.x+rect.width+1, topLeft.y+rect.height);
            g.drawLine(topLeft.x+1, topLeft.y+rect.height+1, topLeft.x+rect.width+1, topLeft.y+rect.height+1);
            g.setColor(objColor);
			g.fillPolygon( triX, triY, triX.length);
			g.setColor(Color.black);
			g.drawPolygon( triX, triY, triX.length);
		}
		else 
		if(objType==5) 
		{
					
			// Vertices are the top left, top right and bottom middle.
			int [] triX = new int[] {topLeft.x, topLeft.x+rect.width,   topLeft.x+rect.width/2};
			int [] triY = new int[] {topLeft.y,  topLeft.y,   topLeft.y+rect.height };
            g.setColor( java.awt.Color.darkGray);
            g.drawLine(topLeft.x+rect.width+1, topLeft.y, topLeft.x+rect.width/2+1, topLeft.y+rect.height);
            g.drawLine(topLeft.x+rect.width+2, topLeft.y, topLeft.x+rect.width/2+2, topLeft.y+rect.height);
            g.setColor(objColor);
			g.fillPolygon( triX, triY, triX.length);
			g.setColor(Color.black);
			g.drawPolygon( triX, triY, triX.length);
		}
		else 
		if(objType==6) 
		{
            g.setColor( java.awt.Color.darkGray);
            g.drawOval(topLeft.x+1, topLeft.y, rect.width,rect.height );
            g.drawOval(topLeft.x+2, topLeft.y, rect.width,rect.height );
            g.setColor(objColor);
			g.fillOval(topLeft.x, topLeft.y, rect.width,rect.height );
			g.setColor(Color.black);
			g.drawOval(topLeft.x, topLeft.y, rect.width,rect.height );
					
		}else if(objType==7) 
		{
					
			// Vertices are the midpoints of the four sides: top, right, bottom, left.
			int [] triX = new int[] {topLeft.x+rect.width/2, topLeft.x+rect.width,  topLeft.x+rect.width/2, topLeft.x};
			int [] triY = new int[] {topLeft.y,  topLeft.y+rect.height/2, topLeft.y+rect.height ,  topLeft.y+rect.height/2};
            int newtriX[] = new int[]{triX[0]+ 1, triX[1]+1 , triX[2]+1, triX[3]+1};
            // The shadow shares the y coordinates; only x is shifted.
            int newtriY[] = triY;

            g.setColor( java.awt.Color.darkGray);
            g.drawPolygon(newtriX, newtriY, triX.length);
            newtriX = new int[]{triX[0]+ 2, triX[1]+2 , triX[2]+2, triX[3]+2};
            g.drawPolygon(newtriX, newtriY, triX.length);
            g.setColor(objColor);
			g.fillPolygon( triX, triY, triX.length);
			g.setColor(Color.black);
			g.drawPolygon( triX, triY, triX.length);
					
		}else if(objType==8) 
		{
					
			// Vertices are the apex at top middle, right middle, bottom right, bottom left and
			// left middle.
			int [] triX = new int[] {topLeft.x+rect.width/2, topLeft.x+rect.width,  topLeft.x+rect.width, topLeft.x, topLeft.x};
			int [] triY = new int[] {topLeft.y, 
										topLeft.y+rect.height/2,  
										topLeft.y+rect.height , 
										topLeft.y+rect.height ,
										topLeft.y+rect.height/2 };
            
            int newtriX[] = new int[]{triX[0]+ 1,
                                triX[1]+1,
                                triX[2]+1,
                                triX[3]+1,
                                triX[4]+1};
            int newtriY[] = triY;

            g.setColor( java.awt.Color.darkGray);
            g.drawPolygon(newtriX, newtriY, triX.length);
            newtriX = new int[]{triX[0]+ 2,
                                triX[1]+2,
                                triX[2]+2,
                                triX[3]+2,
                                triX[4]+2 };
            
            g.drawPolygon(newtriX, newtriY, triX.length);
            g.setColor(objColor);
			g.fillPolygon( triX, triY, triX.length);
			g.setColor(Color.black);
			g.drawPolygon( triX, triY, triX.length);
		}
	}
}
