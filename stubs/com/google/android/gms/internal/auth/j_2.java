// Stand-in for a Play-services-named merged utility class (in no published jar): fills a map from JSON.
package com.google.android.gms.internal.auth;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public final class j_2 {
    private j_2() {
    }

    /** Puts each key of the JSON object into the map with its value (JSON null as null). */
    public static void b(String json, Map<String, Object> map) throws JSONException {
        JSONObject object = new JSONObject(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
    }
}
