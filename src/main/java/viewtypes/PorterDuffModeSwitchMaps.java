/*
 * Builds a table once, at class load, that turns a PorterDuff.Mode ordinal into a fixed code from
 * 1 to 18. A mode missing from the list below reads as 0.
 */
package viewtypes;

import android.graphics.PorterDuff;

public abstract class PorterDuffModeSwitchMaps {

    /**
     * Indexed by ordinal: the code for a mode m sits at porterDuffModeCodes[m.ordinal()].
     */
    public static final int[] porterDuffModeCodes;

    static {
        // Sized from the runtime enum, so every ordinal of the running platform's Mode has a slot.
        int[] modes = new int[PorterDuff.Mode.values().length];
        try {
            // Each store gets its own try. If a constant is absent from the runtime enum,
            // referencing it throws NoSuchFieldError, only that one mode is skipped, and its slot
            // stays 0.
            modes[PorterDuff.Mode.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.SRC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.DST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.SRC_OVER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.DST_OVER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.SRC_IN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.DST_IN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.SRC_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.DST_OUT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.SRC_ATOP.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.DST_ATOP.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.XOR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.DARKEN.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.LIGHTEN.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Codes follow this listing, not the ordinal: MULTIPLY gets 15 wherever it sits in the
            // enum.
            modes[PorterDuff.Mode.MULTIPLY.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.SCREEN.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.ADD.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[PorterDuff.Mode.OVERLAY.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        // The final field is assigned once, after every store, so it never holds a partly filled
        // table.
        porterDuffModeCodes = modes;
    }
}
