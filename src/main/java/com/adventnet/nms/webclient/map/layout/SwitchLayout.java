package com.adventnet.nms.webclient.map.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The switch (the symbol with the most links) centred on top, the devices on its ports in rows
 * below it.
 */
public class SwitchLayout extends PlacingLayout {

    protected void place(List nodeList, List edges, Slots slots) {
        List nodes = new ArrayList(nodeList);
        toFront(nodes, hub(nodes, edges));
        int portCount = nodes.size() - 1;
        int columns = Math.max(1, Math.min(portCount, slots.columns()));
        int rowWidth = columns * (slots.slotWidth + slots.gapx) - slots.gapx;
        put(nodes.get(0), slots.x + (rowWidth - slots.slotWidth) / 2, slots.y, slots);
        int top = slots.y + 2 * (slots.slotHeight + slots.gapy);
        for (int i = 0; i < portCount; i++) {
            put(nodes.get(i + 1), slots.x + (i % columns) * (slots.slotWidth + slots.gapx), top + (i / columns) * (slots.slotHeight + slots.gapy), slots);
        }
    }
}
