package im.crisp.client.internal.error;

/** A request failed on its way (no network, no answer). */
public final class NetworkException extends Exception {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
