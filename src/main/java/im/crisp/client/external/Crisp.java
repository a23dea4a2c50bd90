package im.crisp.client.external;

import android.app.Activity;
import android.content.Context;

import im.crisp.client.internal.bus.ChatEvents;
import im.crisp.client.internal.data.ClientConfiguration;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.TaskRunner;
import im.crisp.client.internal.settings.SettingsRestClient;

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

    /**
     * Loads the website's settings; they (or the failure) go out as chat events on the main thread,
     * after the chat screen that asked has set up its parts.
     */
    public static void loadSettings() {
        SettingsRestClient.INSTANCE.loadForCurrentWebsite(new SettingsRestClient.SettingsCallback() {
            @Override
            public void onSuccess(SettingsEvent settings) {
                TaskRunner.post(() -> {
                    ClientConfiguration.getInstance().setSettings(settings);
                    ChatEvents.getInstance().dispatch(listener -> listener.onSettingsChanged(settings));
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                TaskRunner.post(() -> ChatEvents.getInstance().dispatch(listener -> listener.onError(throwable)));
            }
        });
    }

    /** The chat screen closed: its settings are dropped, so the next chat loads them anew. */
    public static void onChatFinished(Activity activity) {
        ClientConfiguration.getInstance().setSettings(null);
    }
}
