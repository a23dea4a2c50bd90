/*
 * Builds a table when the class loads that maps an ImageView.ScaleType ordinal to a code from 1 to
 * 8, leaving 0 for any type not listed.
 */
package viewtypes;

import android.widget.ImageView;

public abstract class ScaleTypeSwitchMaps {

    /**
     * Read by ordinal: scaleTypeCodes[t.ordinal()] gives the code for scale type t.
     */
    public static final int[] scaleTypeCodes;

    static {
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        // A constant missing at run time throws NoSuchFieldError when referenced; only that entry
        // is skipped.
        try {
            scaleTypes[ImageView.ScaleType.MATRIX.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Codes follow listing order, so CENTER_CROP is 7 whatever its ordinal.
            scaleTypes[ImageView.ScaleType.CENTER_CROP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        scaleTypeCodes = scaleTypes;
    }
}
