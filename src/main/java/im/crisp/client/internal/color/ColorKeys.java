package im.crisp.client.internal.color;

import xf.o_2;

/**
 * Holds the key that ColorSpanFactory reads. The key must store an Integer.
 */
public abstract class ColorKeys {
    // The color to use for the span (otherwise fallback to default color)
    public static final o_2 COLOR_KEY = new o_2("color");

    private ColorKeys() {
        // Utility class
    }
}
