package im.crisp.client.internal.network.events.inbound;

import java.net.URL;
import java.util.Locale;

/** The chat widget's settings for a website: its colour and welcome message. */
public final class SettingsEvent {
    private String color;
    private String welcome;
    private transient String websiteId;
    private transient URL url;

    public String getColor() {
        return color;
    }

    public String getWelcome() {
        return welcome;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    /** Brings the received values to the form the chat uses: the colour's name in lower case, no blank welcome. */
    public void prepare() {
        if (color != null) color = color.trim().toLowerCase(Locale.ROOT);
        if (welcome != null && welcome.trim().isEmpty()) welcome = null;
    }
}
