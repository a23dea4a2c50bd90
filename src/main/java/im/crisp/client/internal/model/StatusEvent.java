package im.crisp.client.internal.model;

/** The website's status changed. */
public final class StatusEvent {
}
