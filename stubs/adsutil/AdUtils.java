// Stand-in for the ads SDK's activity helpers (served only as an AAR).
package adsutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class AdUtils {
    private AdUtils() {
    }

    /** Starts the activity; from a context that is no activity, in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the uri in a viewer; 5 means opened. A missing viewer throws ActivityNotFoundException. */
    public static int openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return 5;
    }

    /** Marks the intent as a custom-tabs intent without a session. */
    public static void prepareIntent(Context context, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }
}
