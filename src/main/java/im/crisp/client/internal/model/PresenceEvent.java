package im.crisp.client.internal.model;

/** The operators' presence changed. */
public final class PresenceEvent {
}
