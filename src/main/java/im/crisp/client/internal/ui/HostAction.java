/*
 * Runs one of ten host operations chosen by an int code, so that an operation can be posted or run
 * on commit as a plain Runnable. The host is held strongly until the action runs.
 */
package im.crisp.client.internal.ui;

/** A host's posted or on-commit action, picked by its code. */
final class HostAction implements Runnable {
    private final ChatHostFragment host;
    private final int code;

    HostAction(ChatHostFragment host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 0 to 9 each call one helper; code 0 goes through ChatEventListener instead of the
        // host, and any other code does nothing.
        switch (code) {
            case 0: ChatEventListener.callCloseGallery(host); break;
            case 1: ChatHostFragment.callHideFeedbackContainer(host); break;
            case 2: ChatHostFragment.callHideFeedbackLater(host); break;
            case 3: ChatHostFragment.callHideChannelsLater(host); break;
            case 4: ChatHostFragment.callHideMediaLater(host); break;
            case 5: ChatHostFragment.callShowMediaContainer(host); break;
            case 6: ChatHostFragment.callHideMediaContainer(host); break;
            case 7: ChatHostFragment.callHideChannelsContainer(host); break;
            case 8: ChatHostFragment.callShowFeedbackContainer(host); break;
            case 9: ChatHostFragment.callShowChannelsContainer(host); break;
        }
    }
}
