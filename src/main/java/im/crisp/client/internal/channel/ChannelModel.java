package im.crisp.client.internal.channel;

/** The other channels (e-mail, phone, …) a conversation can go on in. */
public final class ChannelModel {
    public static final class ChannelItem {
        private final String name;

        public ChannelItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
