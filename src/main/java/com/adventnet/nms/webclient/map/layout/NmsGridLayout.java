package com.adventnet.nms.webclient.map.layout;

import java.util.List;
import java.util.Properties;

/**
 * Rows of equal slots, as many columns as fit in the width.
 */
public class NmsGridLayout extends PlacingLayout {

    protected void place(List nodes, List edges, Slots slots) {
        if (placed(nodes)) {
            return;
        }
        int columns = slots.columns();
        for (int i = 0; i < nodes.size(); i++) {
            put(nodes.get(i), slots.x + (i % columns) * (slots.slotWidth + slots.gapx), slots.y + (i / columns) * (slots.slotHeight + slots.gapy), slots);
        }
    }

    /** True when every node carries the position a map maker gave it (whole-number latitude/longitude, as layer-2 maps set them): then none is moved. */
    static boolean placed(List nodes) {
        for (Object node : nodes) {
            Properties props = (Properties)node;
            if (!String.valueOf(props.getProperty("latitude")).matches("-?\\d+") || !String.valueOf(props.getProperty("longitude")).matches("-?\\d+")) {
                return false;
            }
        }
        return true;
    }
}
