package im.crisp.client.internal.error;

/** The chat is not configured so that it can work (e.g. no usable website id). */
public final class ConfigurationException extends Exception {
    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
