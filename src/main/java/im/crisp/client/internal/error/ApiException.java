package im.crisp.client.internal.error;

import im.crisp.client.internal.channel.ChannelModel.ChannelItem;

import java.util.List;

/** The chat service refused a request; the user can go on in one of the given channels. */
public final class ApiException extends Exception {
    private final List<ChannelItem> channels;

    public ApiException(String message, List<ChannelItem> channels) {
        super(message);
        this.channels = channels;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }
}
