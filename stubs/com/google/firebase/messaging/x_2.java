// Stand-in for Firebase messaging's de-duplicator of requests in flight (minified, served only as an AAR).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class x_2 {
    /** The task in flight per request key. */
    public final Map<Object, Object> a = new HashMap<>();
}
