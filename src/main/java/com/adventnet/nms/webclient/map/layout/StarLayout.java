package com.adventnet.nms.webclient.map.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbol with the most links in the centre, the others on a circle around it.
 */
public class StarLayout extends PlacingLayout {

    protected void place(List nodeList, List edges, Slots slots) {
        List nodes = new ArrayList(nodeList);
        toFront(nodes, hub(nodes, edges));
        int radius = Math.max(slots.ringRadius(nodes.size() - 1), slots.ringRadius(2) * 2);
        if (nodes.size() == 1) {
            radius = 0;
        }
        put(nodes.get(0), slots.x + radius, slots.y + radius, slots);
        ring(nodes, 1, slots.x + radius, slots.y + radius, radius, slots);
    }
}
