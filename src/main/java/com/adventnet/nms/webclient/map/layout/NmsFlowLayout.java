package com.adventnet.nms.webclient.map.layout;

import java.util.List;
import java.util.Properties;

/**
 * Symbols left to right by their own widths, wrapping to a new row at the width; each row is
 * as high as its highest symbol.
 */
public class NmsFlowLayout extends PlacingLayout {

    protected void place(List nodes, List edges, Slots slots) {
        int x = slots.x;
        int y = slots.y;
        int rowHeight = 0;
        for (Object node : nodes) {
            Properties props = (Properties)node;
            int width = Integer.parseInt(props.getProperty("width"));
            int height = Integer.parseInt(props.getProperty("height"));
            if (x > slots.x && x + width > slots.width) {
                x = slots.x;
                y += rowHeight + slots.gapy;
                rowHeight = 0;
            }
            props.setProperty("x", String.valueOf(x));
            props.setProperty("y", String.valueOf(y));
            x += width + slots.gapx;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
