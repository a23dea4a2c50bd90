/*
 * Runs one listener operation chosen by an int code, so it can be posted as a Runnable. Each
 * helper name says it acts only when the listener is attached.
 */
package im.crisp.client.internal.ui;

/** A listener's posted action, picked by its code. */
final class ListenerAction implements Runnable {
    private final ChatEventListener listener;
    private final int code;

    ListenerAction(ChatEventListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 0 and 2 both refresh the chat, and codes 5 and 6 both remove media, so two codes
        // can reach the same effect; codes outside 0 to 9 do nothing.
        switch (code) {
            case 0: ChatEventListener.callRefreshChatIfAttached(listener); break;
            case 1: ChatEventListener.callRemoveChannelsIfAttached(listener); break;
            case 2: ChatEventListener.callRefreshChatIfAttached(listener); break;
            case 3: ChatEventListener.callToggleFeedbackIfAttached(listener); break;
            case 4: ChatEventListener.callToggleMediaIfAttached(listener); break;
            case 5: ChatEventListener.callRemoveMediaIfAttached(listener); break;
            case 6: ChatEventListener.callRemoveMediaIfAttached(listener); break;
            case 7: ChatEventListener.callApplyThemeIfAttached(listener); break;
            case 8: ChatEventListener.callShowHelpdeskIfAttached(listener); break;
            case 9: ChatEventListener.callOpenGameIfAttached(listener); break;
        }
    }
}
