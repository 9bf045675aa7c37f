package com.adventnet.nms.webclient.map.layout;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphModel;

/**
 * Base of the layouts that place each symbol in a slot of symbolWidth x symbolHeight (symbols
 * keep their own width and height, given these when absent), gapx/gapy apart, starting at the
 * constraints' x, y, within width (1000 when not given); then builds the model.
 */
public abstract class PlacingLayout extends DefaultLayout {

    public void layout(GraphModel model, DefaultGraphCell parent, List nodeProps, List edgeProps, Map constraints) {
        Slots slots = new Slots(constraints, nodeProps);
        if (!nodeProps.isEmpty()) {
            place(nodeProps, edgeProps, slots);
        }
        constructModel(model, parent, nodeProps, edgeProps);
    }

    /** Sets x and y of every node. */
    protected abstract void place(List nodes, List edges, Slots slots);

    protected static class Slots {
        public final int x;
        public final int y;
        public final int width;
        public final int gapx;
        public final int gapy;
        public final int slotWidth;
        public final int slotHeight;

        Slots(Map constraints, List nodes) {
            x = number(constraints, "x", 0);
            y = number(constraints, "y", 0);
            width = number(constraints, "width", 1000);
            gapx = number(constraints, "gapx", 20);
            gapy = number(constraints, "gapy", 20);
            int symbolWidth = number(constraints, "symbolWidth", 80);
            int symbolHeight = number(constraints, "symbolHeight", 90);
            int maxWidth = symbolWidth;
            int maxHeight = symbolHeight;
            for (Object node : nodes) {
                Properties props = (Properties)node;
                if (props.getProperty("width") == null) {
                    props.setProperty("width", String.valueOf(symbolWidth));
                }
                if (props.getProperty("height") == null) {
                    props.setProperty("height", String.valueOf(symbolHeight));
                }
                maxWidth = Math.max(maxWidth, Integer.parseInt(props.getProperty("width")));
                maxHeight = Math.max(maxHeight, Integer.parseInt(props.getProperty("height")));
            }
            slotWidth = maxWidth;
            slotHeight = maxHeight;
        }

        public int columns() {
            return Math.max(1, (width - x + gapx) / (slotWidth + gapx));
        }

        /** The smallest radius at which count slots on a circle do not touch. */
        public int ringRadius(int count) {
            double diagonal = Math.hypot(slotWidth, slotHeight) + Math.max(gapx, gapy);
            return count < 2 ? 0 : (int)Math.ceil(count == 2 ? diagonal / 2 : diagonal / (2 * Math.sin(Math.PI / count)));
        }
    }

    static int number(Map constraints, String key, int fallback) {
        Object value = constraints == null ? null : constraints.get(key);
        try {
            return value == null ? fallback : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Puts the node's top-left corner at (x, y), centring it in its slot when smaller. */
    protected static void put(Object node, int x, int y, Slots slots) {
        Properties props = (Properties)node;
        props.setProperty("x", String.valueOf(x + (slots.slotWidth - Integer.parseInt(props.getProperty("width"))) / 2));
        props.setProperty("y", String.valueOf(y + (slots.slotHeight - Integer.parseInt(props.getProperty("height"))) / 2));
    }

    /** Places nodes[from..] on a circle of the radius around the slot at (centreX, centreY), starting at the top. */
    protected static void ring(List nodes, int from, int centreX, int centreY, int radius, Slots slots) {
        int count = nodes.size() - from;
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            put(nodes.get(from + i), centreX + (int)Math.round(radius * Math.cos(angle)), centreY + (int)Math.round(radius * Math.sin(angle)), slots);
        }
    }

    /** The index of the node with the most links (the first one on a tie). */
    protected static int hub(List nodes, List edges) {
        int best = 0;
        int bestCount = -1;
        for (int i = 0; i < nodes.size(); i++) {
            String name = ((Properties)nodes.get(i)).getProperty("name");
            int count = 0;
            for (Object edge : edges) {
                Properties edgeProps = (Properties)edge;
                if (name != null && (name.equals(edgeProps.getProperty("source")) || name.equals(edgeProps.getProperty("dest")))) {
                    count++;
                }
            }
            if (count > bestCount) {
                best = i;
                bestCount = count;
            }
        }
        return best;
    }

    protected static void toFront(List nodes, int i) {
        if (i > 0) {
            nodes.add(0, nodes.remove(i));
        }
    }
}
