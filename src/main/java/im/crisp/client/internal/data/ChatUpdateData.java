package im.crisp.client.internal.data;

/** Holds the update of a chat's state as the bus passes it on. */
public final class ChatUpdateData {
    public static final class ChatUpdate {
    }
}
