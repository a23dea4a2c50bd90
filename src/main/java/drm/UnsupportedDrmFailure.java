package drm;

/** The DRM scheme is not supported. */
public class UnsupportedDrmFailure extends Exception {
    public UnsupportedDrmFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
