/*
 * Runs a process-wide event bus. One shared instance holds the listeners, and dispatch hands one
 * Event to each of them in turn through the Event's send, which picks the Listener callback for
 * that event. Listeners can be added or removed at any time, including while a dispatch is
 * running.
 */
package im.crisp.client.internal.bus;

import im.crisp.client.internal.channel.ChannelModel.ChannelItem;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatUpdateData.ChatUpdate;
import im.crisp.client.internal.media.MediaEvent;
import im.crisp.client.internal.media.MediaItem;
import im.crisp.client.internal.model.AgentTypingEvent;
import im.crisp.client.internal.model.PresenceEvent;
import im.crisp.client.internal.model.StatusEvent;
import im.crisp.client.internal.model.TypingEvent;
import im.crisp.client.internal.model.TypingEvent.HelpdeskPayload;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.notification.ChatNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat's event bus: each event is handed to every registered listener, on the caller's thread. */
public final class ChatEvents {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ChatEvents instance = new ChatEvents();

    /**
     * Copy-on-write: a dispatch walks the snapshot it started with, so register or unregister
     * during delivery does not disturb it. Duplicates are kept, so a listener registered twice
     * gets each event twice, and one unregister removes a single occurrence.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ChatEvents getInstance() {
        return instance;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivery is synchronous, in registration order; an exception from one listener's callback
     * ends the loop, and listeners after it miss that event.
     */
    public void dispatch(Event event) {
        for (Listener listener : listeners) {
            event.send(listener);
        }
    }

    /** One event: calls the listener method it stands for. */
    public interface Event {
        /**
         * Called once per registered listener; the implementation decides which callback to invoke
         * and with what payload.
         */
        void send(Listener listener);
    }

    /**
     * Every listener must implement all callbacks, but a given event reaches only the callback its
     * send calls.
     */
    public interface Listener {
        void onMessageRead(ChatMessage message);

        void onMessageUpdated(ChatMessage message);

        void onMessageSent(ChatMessage message);

        void onTypingStopped();

        void onVisibilityChanged(boolean visible);

        void onMessagesRead(List<Long> ids);

        void onConnectionLost();

        void onMessageFailed(ChatMessage message);

        void onSessionOpened();

        void onMessageAdded(ChatMessage message);

        void onMessageSeen(ChatMessage message);

        void onMessageDeleted(ChatMessage message);

        void onDismissRequested();

        void onStatusEvent(StatusEvent event);

        void onChatUpdate(ChatUpdate chatUpdate);

        void onIdle();

        void onHelpdeskPayload(HelpdeskPayload payload);

        void onGalleryOpened(MediaItem item);

        void onCloseRequested();

        void onActiveChanged(boolean active);

        void onSessionJoinedEvent(SessionJoinedEvent event);

        void onSettingsChanged(SettingsEvent settings);

        void onTyping(TypingEvent typingEvent);

        void onError(Throwable error);

        void onFinishRequested();

        void onPresenceChanged(PresenceEvent presenceEvent);

        void onEmpty();

        void onPrefillReceived(String nickname, String session);

        void onRefreshNeeded();

        void onUpdateRequested();

        void onChatRequested();

        void onSessionClosed();

        void onChatNotification(ChatNotification notification);

        void onChannelsUpdated(List<ChannelItem> channels);

        void onAgentTyping(AgentTypingEvent agentTypingEvent);

        void onMediaEvent(MediaEvent event);
    }
}
