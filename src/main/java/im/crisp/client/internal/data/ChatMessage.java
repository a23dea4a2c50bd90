package im.crisp.client.internal.data;

/** A chat message as the bus passes it on. */
public final class ChatMessage {
}
