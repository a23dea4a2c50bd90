package im.crisp.client.internal.media;

/** An image of the conversation, shown in the gallery. */
public final class MediaItem {
    private final String url;

    public MediaItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
