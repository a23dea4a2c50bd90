package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

/** What the settings service says first about a website: whether its chat is on, and where its settings are. */
public final class Prelude {
    private boolean socket;
    @SerializedName("settings_url")
    private URL settingsUrl;
    private long timestamp;

    public boolean isSocketEnabled() {
        return socket;
    }

    public URL getSettingsUrl() {
        return settingsUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
