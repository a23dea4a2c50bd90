package im.crisp.client.external;

import android.app.Activity;
import android.content.Context;

import im.crisp.client.internal.data.ClientConfiguration;

/** The chat's entry: configures the website to chat for and keeps the application context. */
public final class Crisp {
    private static Context applicationContext;

    public static void configure(Context context, String websiteId) {
        applicationContext = context.getApplicationContext();
        ClientConfiguration.getInstance().setWebsiteId(websiteId);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The chat screen closed: its settings are dropped, so the next chat loads them anew. */
    public static void onChatFinished(Activity activity) {
        ClientConfiguration.getInstance().setSettings(null);
    }
}
