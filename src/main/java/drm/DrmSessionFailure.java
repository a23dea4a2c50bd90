package drm;

import java.io.IOException;

/** A DRM session failed; the cause is the DRM system's error. */
public class DrmSessionFailure extends IOException {
    public DrmSessionFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
