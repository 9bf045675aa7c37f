package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * All symbols on one circle, in their order, starting at the top.
 */
public class RingLayout extends PlacingLayout {

    protected void place(List nodes, List edges, Slots slots) {
        int radius = slots.ringRadius(nodes.size());
        ring(nodes, 0, slots.x + radius, slots.y + radius, radius, slots);
    }
}
