/*
 * Receives chat bus events for one ChatHostFragment and turns the ones it cares about into UI work
 * on that host. Most callbacks are empty. The others pass TaskRunner.post a ListenerAction with a
 * numeric code, or a ListenerEventAction with a code plus the event object. The handlers are
 * reached through the static call* wrappers. Every handler except handleApiError, openGallery and
 * closeGallery checks FragmentUtils.isFragmentActive(host) before touching the host. The host owns
 * this listener and registers it in onStart and unregisters it in onStop, so callbacks arrive only
 * while the host is started.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.bus.ChatEvents;
import im.crisp.client.internal.channel.ChannelModel.ChannelItem;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatUpdateData.ChatUpdate;
import im.crisp.client.internal.error.ApiException;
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
import im.crisp.client.internal.permission.FragmentUtils;
import im.crisp.client.internal.permission.TaskRunner;

import java.util.List;

class ChatEventListener implements ChatEvents.Listener {
    /**
     * Fragment every handler acts on; it is fixed for the listener's lifetime and also bound into
     * each posted action.
     */
    final ChatHostFragment host;

    public ChatEventListener(ChatHostFragment host) {
        this.host = host;
    }

    // Static entry points to the private actions
    public static void callCloseGallery(ChatHostFragment host) {
        // Each wrapper forwards to one private handler so code outside the class can call it
        // without widening the handler's visibility; closeGallery is static, so its wrapper takes
        // the host rather than a listener.
        closeGallery(host);
    }

    public static void callRefreshChatIfAttached(ChatEventListener listener) {
        listener.refreshChatIfAttached();
    }

    public static void callHandleSessionJoined(ChatEventListener listener, SessionJoinedEvent event) {
        listener.handleSessionJoined(event);
    }

    public static void callOpenGallery(ChatEventListener listener, MediaItem item) {
        listener.openGallery(item);
    }

    public static void callToggleFeedbackIfAttached(ChatEventListener listener) {
        listener.toggleFeedbackIfAttached();
    }

    public static void callRemoveMediaIfAttached(ChatEventListener listener) {
        listener.removeMediaIfAttached();
    }

    public static void callShowChannels(ChatEventListener listener, List channels) {
        listener.showChannels(channels);
    }

    /**
     * The Throwable passes through as is; handleApiError casts it to ApiException.
     */
    public static void callHandleApiError(ChatEventListener listener, Throwable throwable) {
        listener.handleApiError(throwable);
    }

    public static void callOpenHelpdeskIfAttached(ChatEventListener listener, HelpdeskPayload payload) {
        listener.openHelpdeskIfAttached(payload);
    }

    public static void callOpenGameIfAttached(ChatEventListener listener) {
        listener.openGameIfAttached();
    }

    public static void callApplyThemeIfAttached(ChatEventListener listener) {
        listener.applyThemeIfAttached();
    }

    public static void callRemoveChannelsIfAttached(ChatEventListener listener) {
        listener.removeChannelsIfAttached();
    }

    public static void callToggleMediaIfAttached(ChatEventListener listener) {
        listener.toggleMediaIfAttached();
    }

    public static void callShowHelpdeskIfAttached(ChatEventListener listener) {
        listener.showHelpdeskIfAttached();
    }

    private void removeMediaIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            ChatHostFragment.callRemoveMediaFragment(host);
        }
    }

    private void removeChannelsIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            ChatHostFragment.callRemoveChannelsFragment(host);
        }
    }

    private void toggleMediaIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            ChatHostFragment.callToggleMediaFragment(host);
        }
    }

    /**
     * Passes reset true, so applyChatState in the host clears the conversation and selects the
     * chat tab once the transaction commits.
     */
    private void refreshChatIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            host.refreshChat(true);
        }
    }

    private void applyThemeIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            ChatHostFragment.callApplyThemeIfChanged(host);
        }
    }

    /**
     * Passes reset true, so applyHelpdeskState calls reset() on the helpdesk before selecting the
     * helpdesk tab.
     */
    private void showHelpdeskIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            host.showHelpdesk(true);
        }
    }

    private void handleApiError(Throwable throwable) {
        // The cast holds for errors coming through onError, which posts only ApiException
        // instances; the channel list carried by the exception goes to the host's channel pane.
        ChatHostFragment.callShowChannelsFragment(host, ((ApiException) throwable).getChannels());
    }

    private void toggleFeedbackIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            ChatHostFragment.callToggleFeedbackFragment(host);
        }
    }

    private static void closeGallery(ChatHostFragment host) {
        ChatHostFragment.callDismissGallery(host);
    }

    private void showChannels(List channels) {
        if (FragmentUtils.isFragmentActive(host)) {
            ChatHostFragment.callShowChannelsFragment(host, channels);
        }
    }

    private void openGameIfAttached() {
        if (FragmentUtils.isFragmentActive(host)) {
            host.openGame();
        }
    }

    private void openHelpdeskIfAttached(HelpdeskPayload payload) {
        if (FragmentUtils.isFragmentActive(host)) {
            host.openHelpdeskWith(payload);
        }
    }

    private void openGallery(MediaItem item) {
        ChatHostFragment.callShowGalleryFragment(host, item);
    }

    /**
     * Reached only from the lambda in onPrefillReceived; with both strings non-null,
     * applyChatState opens that session and sets the header title to the nickname.
     */
    private void openChatWithDetails(String nickname, String session) {
        if (FragmentUtils.isFragmentActive(host)) {
            host.openChatWith(nickname, session);
        }
    }

    private void handleSessionJoined(SessionJoinedEvent event) {
        if (FragmentUtils.isFragmentActive(host)) {
            // getView is null before the host's view is created or after it is destroyed, so
            // dismissing the connecting dialog and revealing the view happen only with a live
            // view.
            View view = host.getView();
            if (view != null) {
                ChatHostFragment.callDismissDialog(host);
                view.setVisibility(View.VISIBLE);
            }
            // Checked even when the view is null, so a session that hides feedback still drops the
            // feedback pane.
            if (event.getSession().isFeedbackHidden()) {
                ChatHostFragment.callRemoveFeedbackFragment(host);
            }
        }
    }

    /**
     * Message, typing, presence and status callbacks are left empty; this listener reacts only to
     * navigation, session, settings, channel and media events.
     */
    @Override
    public void onMessageRead(@NonNull ChatMessage message) {}

    @Override
    public void onMessageUpdated(@NonNull ChatMessage message) {}

    @Override
    public void onMessageSent(@NonNull ChatMessage message) {
        // No action needed
    }

    @Override
    public void onTypingStopped() {}

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The visible flag is not forwarded; the action carries only its code, so the same work is
        // posted for true and false.
        TaskRunner.post(new ListenerAction(this, 1));
    }

    @Override
    public void onMessagesRead(@NonNull List<Long> ids) {}

    @Override
    public void onConnectionLost() {}

    @Override
    public void onMessageFailed(@NonNull ChatMessage message) {}

    @Override
    public void onSessionOpened() {
        // No action needed
    }

    @Override
    public void onMessageAdded(@NonNull ChatMessage message) {}

    @Override
    public void onMessageSeen(@NonNull ChatMessage message) {}

    @Override
    public void onMessageDeleted(@NonNull ChatMessage message) {}

    @Override
    public void onDismissRequested() {
        TaskRunner.post(new ListenerAction(this, 5));
    }

    @Override
    public void onStatusEvent(@NonNull StatusEvent event) {}

    @Override
    public void onChatUpdate(@NonNull ChatUpdate chatUpdate) {}

    @Override
    public void onIdle() {}

    @Override
    public void onHelpdeskPayload(@NonNull HelpdeskPayload payload) {
        // ListenerEventAction carries the payload with its code, so the handler receives it when
        // the posted action runs.
        TaskRunner.post(new ListenerEventAction(this, 3, payload));
    }

    @Override
    public void onGalleryOpened(@NonNull MediaItem item) {
        TaskRunner.post(new ListenerEventAction(this, 5, item));
    }

    @Override
    public void onCloseRequested() {
        TaskRunner.post(new ListenerAction(this, 6));
    }

    @Override
    public void onActiveChanged(boolean active) {
        // As with onVisibilityChanged, the active flag is dropped and only the code is posted.
        TaskRunner.post(new ListenerAction(this, 8));
    }

    @Override
    public void onSessionJoinedEvent(@NonNull SessionJoinedEvent event) {
        TaskRunner.post(new ListenerEventAction(this, 4, event));
    }

    @Override
    public void onSettingsChanged(@NonNull SettingsEvent settings) {
        TaskRunner.post(new ListenerAction(this, 7));
    }

    @Override
    public void onTyping(@NonNull TypingEvent typingEvent) {}

    @Override
    public void onError(@NonNull Throwable error) {
        // Other Throwable types are dropped here, which keeps the cast in handleApiError valid for
        // this path.
        if (error instanceof ApiException) {
            TaskRunner.post(new ListenerEventAction(this, 7, error));
        }
    }

    @Override
    public void onFinishRequested() {
        // Runs at once rather than through TaskRunner. getActivity is null once the host is
        // detached, and null fails the instanceof test, so nothing happens then; the library is
        // told the chat finished before the activity is finished.
        Activity activity = host.getActivity();
        if (activity instanceof ChatActivity) {
            Crisp.onChatFinished(activity);
            activity.finish();
        }
    }

    @Override
    public void onPresenceChanged(@NonNull PresenceEvent presenceEvent) {}

    @Override
    public void onEmpty() {}

    @Override
    public void onPrefillReceived(@NonNull String nickname, @NonNull String session) {
        // A lambda is posted instead of a coded action because both strings must be captured; the
        // attached check happens when it runs, not when it is posted.
        TaskRunner.post(() -> openChatWithDetails(nickname, session));
    }

    @Override
    public void onRefreshNeeded() {
        TaskRunner.post(new ListenerAction(this, 0));
    }

    @Override
    public void onUpdateRequested() {
        TaskRunner.post(new ListenerAction(this, 3));
    }

    @Override
    public void onChatRequested() {
        TaskRunner.post(new ListenerAction(this, 2));
    }

    @Override
    public void onSessionClosed() {
        // This HostAction is bound to the host itself rather than to this listener.
        TaskRunner.post(new HostAction(host, 0));
    }

    @Override
    public void onChatNotification(@NonNull ChatNotification notification) {
        TaskRunner.post(new ListenerAction(this, 9));
    }

    @Override
    public void onChannelsUpdated(@NonNull List<ChannelItem> channels) {
        // The channel list travels inside the action to the handler that shows the channels pane.
        TaskRunner.post(new ListenerEventAction(this, 6, channels));
    }

    @Override
    public void onAgentTyping(@NonNull AgentTypingEvent agentTypingEvent) {}

    @Override
    public void onMediaEvent(MediaEvent event) {
        TaskRunner.post(new ListenerAction(this, 4));
    }
}
