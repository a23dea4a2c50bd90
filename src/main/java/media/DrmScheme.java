package media;

import java.util.UUID;

/** One DRM system's init data entry of a format. */
public final class DrmScheme {
    public final UUID uuid;

    public DrmScheme(UUID uuid) {
        this.uuid = uuid;
    }
}
