package drm;

/** The DRM keys have expired. */
public class KeysExpiredFailure extends Exception {
    public KeysExpiredFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
