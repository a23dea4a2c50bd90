/*
 * Builds public int tables once, at class initialization. In each table, slot k holds k+1 and any
 * slot left unset stays 0, so a 0 can mean no mapping.
 */
package viewtypes;

import enums.EnumValues;
import styles.ViewStyle;

public abstract class EnumOrdinalMaps {

    /**
     * Sized by the number of ViewStyle constants. The block below writes slots 0 to 18, so
     * ViewStyle needs at least 19 constants or initialization fails with an
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] viewStyleSwitchMap = new int[ViewStyle.values().length];

    /**
     * Sized from EnumValues.of(1); only slot 0 is given a code, which is 1.
     */
    public static final int[] valueSwitchMap = new int[EnumValues.of(1).length];

    static {
        // Fixed indices are stored here rather than ordinals, so each slot's code is its index
        // plus one: slot 4 gets 5, and slot 18 gets 19.
        try {
            viewStyleSwitchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[9] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[10] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[11] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[12] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[13] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[14] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[15] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[16] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[17] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewStyleSwitchMap[18] = 19;
        } catch (NoSuchFieldError ignored) {}

        try {
            valueSwitchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}

        // Built but not kept in a field.
        int[] pairSwitchMap = new int[EnumValues.of(2).length];
        // The call to EnumValues.of(2) still runs as part of loading this class, and the array
        // needs at least 2 slots for these two stores.
        try {
            pairSwitchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            pairSwitchMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
