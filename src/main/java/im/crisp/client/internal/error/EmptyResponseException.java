package im.crisp.client.internal.error;

/** A request was answered without the content asked for. */
public final class EmptyResponseException extends Exception {
    public EmptyResponseException(String message) {
        super(message);
    }
}
