package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * Symbols along a bus: alternately above and below one horizontal backbone, left to right,
 * continuing in a further bus lower down when the width is full.
 */
public class EthernetLayout extends PlacingLayout {

    protected void place(List nodes, List edges, Slots slots) {
        int slotStep = slots.slotWidth + slots.gapx;
        int perBus = 2 * Math.max(1, (slots.width - slots.x - slotStep / 2 + slots.gapx) / slotStep);
        int busHeight = 2 * slots.slotHeight + 3 * slots.gapy;
        for (int i = 0; i < nodes.size(); i++) {
            int bus = i / perBus;
            int position = i % perBus;
            int top = slots.y + bus * (busHeight + slots.gapy) + (position % 2 == 0 ? 0 : slots.slotHeight + 2 * slots.gapy);
            put(nodes.get(i), slots.x + (position / 2) * slotStep + (position % 2) * slotStep / 2, top, slots);
        }
    }
}
