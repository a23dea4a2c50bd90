// The program's own small helpers, under a Play-services package name (not a Play-services class).
package com.google.android.gms.internal.auth;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.reflect.ReflectUtilsKt;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Helpers {
    private Helpers() {
    }

    /** Checks an HTTP header name: not empty, printable ASCII without spaces. */
    public static void checkHeaderName(String name) {
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c > '~') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** Checks an HTTP header value: tabs and printable ASCII. */
    public static void checkHeaderValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c > '~')) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /** A location as a plugin map. */
    public static Map<String, Object> locationToMap(Location location) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("timestamp", location.getTime());
        map.put("altitude", location.getAltitude());
        map.put("accuracy", (double) location.getAccuracy());
        map.put("bearing", (double) location.getBearing());
        map.put("speed", (double) location.getSpeed());
        map.put("is_mocked", location.isMock());
        return map;
    }

    /** Reads a field by name from the object's class or a superclass, or null. */
    public static Object readField(Object target, String name) {
        try {
            return ReflectUtilsKt.findField(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Reads an accessible field. */
    public static Object getFieldValue(Object target, Field field) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes an accessible field. */
    public static void setFieldValue(Object target, Field field, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the element when it is not null. */
    public static <T> void addIfNotNull(T element, List<? super T> list) {
        if (element != null) list.add(element);
    }

    /** Whether a shape may be cut at a clip edge and keep its look: square corners only. */
    public static boolean isCroppable(model.PositionedShape shape) {
        return shape.getRadius() == 0f;
    }

    /** A name for a view: its window's title for a window root, else its id's resource name, else null. */
    public static String viewName(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) return String.valueOf(((WindowManager.LayoutParams) params).getTitle());
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a root view is kept out of input capture: its window is secure (FLAG_SECURE). */
    public static boolean isSecureWindow(View view) {
        return view.getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) view.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }
}
