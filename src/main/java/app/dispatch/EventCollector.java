/*
 * Fans a player's events out to its analytics listeners. Each on-method passes an event id and a
 * per-listener action to sendEvent. sendEvent stores the event's context under that id, notes the
 * id once for the current iteration, and runs the action for every listener in the order they were
 * added. finishIteration then hands each listener the collected ids as Flags, through an
 * EventDispatcher built around the player, and starts a fresh iteration.
 */
package app.dispatch;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import media.Flags;
import media.FrameSize;
import media.PlaybackFailure;
import player.PlayerEngine;
import source.LoadData;
import util.ListenerAction;

/**
 * Hands a player's events to its analytics listeners, keeping where each event last happened, and at the end of
 * each player iteration tells every listener which events the iteration had.
 */
public final class EventCollector {
    /**
     * The latest context of each event id; a later event with the same id replaces the earlier
     * one.
     */
    public final SparseArray<EventContext> eventTimes = new SparseArray<>();
    private final PlayerEngine player;
    private final List<AnalyticsListener> listeners = new ArrayList<>();
    /**
     * Event ids seen since the last finishIteration, in first-seen order and without duplicates.
     */
    private final List<Integer> iterationEvents = new ArrayList<>();

    public EventCollector(PlayerEngine player) {
        this.player = player;
    }

    public void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    public void onTimelineChanged(EventContext context) {
        sendEvent(context, 0, new EventDispatcher(context, 0, null));
    }

    public void onTracksChanged(EventContext context) {
        sendEvent(context, 2, new EventDispatcher(context, 1, null));
    }

    public void onPlayerError(EventContext context, PlaybackFailure error) {
        sendEvent(context, 10, listener -> ((AnalyticsListener) listener).onPlayerError(context, error));
    }

    public void onPositionDiscontinuity(EventContext context, int reason) {
        sendEvent(context, 11, listener -> ((AnalyticsListener) listener).onPositionDiscontinuity(context, reason));
    }

    public void onLoadError(EventContext context, LoadData loadData) {
        sendEvent(context, 1003, listener -> ((AnalyticsListener) listener).onLoadError(context, loadData));
    }

    public void onDownstreamFormatChanged(EventContext context, LoadData loadData) {
        sendEvent(context, 1004, new EventDispatcher(context, 9, loadData));
    }

    public void onAudioUnderrun(EventContext context) {
        sendEvent(context, 1011, new EventDispatcher(context, 2, null));
    }

    public void onVideoSizeChanged(EventContext context, FrameSize size) {
        sendEvent(context, 25, new EventDispatcher(context, 4, size));
    }

    public void onReleased(EventContext context) {
        sendEvent(context, 1028, new EventDispatcher(context, 3, null));
    }

    private void sendEvent(EventContext context, int eventId, ListenerAction action) {
        eventTimes.put(eventId, context);
        // The check keeps each id once per iteration: three underruns in one iteration still list
        // 1011 a single time.
        if (!iterationEvents.contains(eventId)) {
            iterationEvents.add(eventId);
        }
        for (AnalyticsListener listener : listeners) {
            action.invoke(listener);
        }
    }

    /** Ends the player's iteration. */
    public void finishIteration() {
        int[] ids = new int[iterationEvents.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = iterationEvents.get(i);
        }
        // Cleared before the listeners are told, so any event sent while they are being told goes
        // into the next iteration.
        iterationEvents.clear();
        Flags flags = new Flags(ids);
        EventDispatcher finished = new EventDispatcher(this, 0, player);
        for (AnalyticsListener listener : listeners) {
            finished.onIterationFinished(listener, flags);
        }
    }
}
