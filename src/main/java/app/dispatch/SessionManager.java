package app.dispatch;

import java.util.HashMap;
import java.util.UUID;

import media.MediaTimeline;
import media.TimelinePeriod;
import source.PeriodId;

/** The playback sessions of a player, one per played window, and which one is current; tells its listener. */
public final class SessionManager {
    final HashMap<String, SessionDescriptor> sessions = new HashMap<>();
    final TimelinePeriod period = new TimelinePeriod();
    SessionListener listener;
    MediaTimeline currentTimeline;
    String currentSessionId;

    public synchronized void setListener(SessionListener listener) {
        this.listener = listener;
    }

    /** The session of this window and period, added (not yet created) when there is none. */
    synchronized SessionDescriptor getOrAddSession(int windowIndex, PeriodId periodId) {
        for (SessionDescriptor session : sessions.values()) {
            if (session.belongsTo(windowIndex, periodId)) {
                if (session.windowSequenceNumber == -1 && periodId != null) {
                    session.windowSequenceNumber = periodId.windowSequenceNumber;
                }
                return session;
            }
        }
        SessionDescriptor session = new SessionDescriptor(UUID.randomUUID().toString(), windowIndex, periodId);
        sessions.put(session.sessionId, session);
        return session;
    }

    synchronized void clearCurrentSession(SessionDescriptor session) {
        session.active = false;
        currentSessionId = null;
    }

    /** After removals: the event's session replaces the current one, then the event updates the sessions. */
    synchronized void updateSessions(EventContext context) {
        if (currentSessionId != null && context.timeline.windowCount() != 0
                && !getOrAddSession(context.windowIndex, context.mediaPeriodId).sessionId.equals(currentSessionId)) {
            clearCurrentSession(sessions.get(currentSessionId));
        }
        updateSessionsWithEvent(context);
    }

    /** Creates the event's session and, when there is no current one, makes it current and active. */
    synchronized void updateSessionsWithEvent(EventContext context) {
        listener.getClass();
        if (context.timeline.windowCount() == 0) {
            return;
        }
        SessionDescriptor session = getOrAddSession(context.windowIndex, context.mediaPeriodId);
        if (currentSessionId == null) {
            currentSessionId = session.sessionId;
        }
        if (!session.created) {
            session.created = true;
            listener.onSessionCreated(context, session.sessionId);
        }
        if (session.sessionId.equals(currentSessionId) && !session.active) {
            session.active = true;
            listener.onSessionActive(context, session.sessionId);
        }
    }
}
