package im.crisp.client.internal.data;

import im.crisp.client.internal.network.events.inbound.SettingsEvent;

/** The chat client's configuration: the website it chats for, and the settings last loaded for it. */
public final class ClientConfiguration {
    private static final ClientConfiguration instance = new ClientConfiguration();

    private String websiteId = "";
    private SettingsEvent settings;

    public static ClientConfiguration getInstance() {
        return instance;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public SettingsEvent getSettings() {
        return settings;
    }

    public void setSettings(SettingsEvent settings) {
        this.settings = settings;
    }
}
