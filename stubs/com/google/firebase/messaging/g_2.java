// Stand-in for Firebase messaging's intent-handling service (minified, served only as an AAR).
package com.google.firebase.messaging;

import android.content.Intent;

public class g_2 {
    /** Intents taken for handling and not yet finished. */
    public static int a;

    /** Finishes the handling of an intent. */
    public void a(Intent intent) {
        synchronized (g_2.class) {
            a--;
        }
    }
}
