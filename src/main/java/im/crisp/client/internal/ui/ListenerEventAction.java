/*
 * Runs a listener operation chosen by code, passing the value it was built with and cast to the
 * type that operation takes. The value is kept as Object, so the constructor checks nothing.
 */
package im.crisp.client.internal.ui;

import im.crisp.client.internal.media.MediaItem;
import im.crisp.client.internal.model.TypingEvent.HelpdeskPayload;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;

import java.util.List;

/** A listener's posted action with the event's value, picked by its code. */
final class ListenerEventAction implements Runnable {
    private final ChatEventListener listener;
    private final int code;
    private final Object value;

    ListenerEventAction(ChatEventListener listener, int code, Object value) {
        this.listener = listener;
        this.code = code;
        this.value = value;
    }

    @Override
    public void run() {
        // Only codes 3 to 7 act; a value of the wrong type throws ClassCastException here when
        // run, not when the action is built, and other codes ignore the value.
        switch (code) {
            case 3: ChatEventListener.callOpenHelpdeskIfAttached(listener, (HelpdeskPayload) value); break;
            case 4: ChatEventListener.callHandleSessionJoined(listener, (SessionJoinedEvent) value); break;
            case 5: ChatEventListener.callOpenGallery(listener, (MediaItem) value); break;
            case 6: ChatEventListener.callShowChannels(listener, (List) value); break;
            case 7: ChatEventListener.callHandleApiError(listener, (Throwable) value); break;
        }
    }
}
