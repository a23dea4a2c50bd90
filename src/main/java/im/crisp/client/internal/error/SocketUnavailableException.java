package im.crisp.client.internal.error;

/** The chat service is not available for the website. */
public final class SocketUnavailableException extends Exception {
    public SocketUnavailableException(String message) {
        super(message);
    }
}
