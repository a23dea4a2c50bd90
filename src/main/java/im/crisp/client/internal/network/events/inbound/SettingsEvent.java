package im.crisp.client.internal.network.events.inbound;

/** The chat widget's settings for a website. */
public final class SettingsEvent {
    private String color;

    public String getColor() {
        return color;
    }
}
