/*
 * Carries a joined chat session as an immutable value: the event wraps one Session, and the
 * Session holds only whether feedback is hidden.
 */
package im.crisp.client.internal.network.events.inbound;

/** The chat session has been joined. */
public final class SessionJoinedEvent {
    private final Session session;

    public SessionJoinedEvent(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public static final class Session {
        /**
         * Fixed at construction, with no setter.
         */
        private final boolean feedbackHidden;

        public Session(boolean feedbackHidden) {
            this.feedbackHidden = feedbackHidden;
        }

        public boolean isFeedbackHidden() {
            return feedbackHidden;
        }
    }
}
