package im.crisp.client.internal.model;

/** An operator started or stopped typing. */
public final class AgentTypingEvent {
}
