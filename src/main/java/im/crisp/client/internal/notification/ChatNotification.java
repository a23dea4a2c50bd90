package im.crisp.client.internal.notification;

/** A notification about the chat, as the bus passes it on. */
public final class ChatNotification {
}
