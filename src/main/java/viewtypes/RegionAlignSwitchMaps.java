/*
 * Builds two code tables at class load, one for Region.Op ordinals and one for Paint.Align
 * ordinals. Any constant given no code is left at 0.
 */
package viewtypes;

import android.graphics.Paint;
import android.graphics.Region;

public abstract class RegionAlignSwitchMaps {

    public static final int[] regionOpCodes;
    public static final int[] paintAlignCodes;

    static {
        // Only INTERSECT (1) and DIFFERENCE (2) get codes; every other Region.Op reads as 0.
        int[] regionOps = new int[Region.Op.values().length];
        try {
            regionOps[Region.Op.INTERSECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            regionOps[Region.Op.DIFFERENCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        regionOpCodes = regionOps;
        // Align codes run LEFT 1, CENTER 2 and RIGHT 3, keyed by ordinal.
        int[] aligns = new int[Paint.Align.values().length];
        try {
            aligns[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            aligns[Paint.Align.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            aligns[Paint.Align.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        paintAlignCodes = aligns;
    }
}
