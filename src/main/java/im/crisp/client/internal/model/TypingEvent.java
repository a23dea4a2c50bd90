package im.crisp.client.internal.model;

/** The user is typing; its payload opens a helpdesk article. */
public final class TypingEvent {
    /** The helpdesk article to show. */
    public static final class HelpdeskPayload {
        private final String title;

        public HelpdeskPayload(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
