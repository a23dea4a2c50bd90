package app.dispatch;

/** Hears the playback sessions' life: created, active (the one playing) and finished. */
public interface SessionListener {
    void onSessionCreated(EventContext context, String sessionId);

    void onSessionActive(EventContext context, String sessionId);

    void onSessionFinished(EventContext context, String sessionId);
}
