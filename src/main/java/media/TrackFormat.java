package media;

import java.util.Objects;

/** The format of a track: its frame size (-1 when unknown) and DRM init data. */
public final class TrackFormat {
    public final int width;
    public final int height;
    public final DrmData drmData;

    public TrackFormat(TrackFormatBuilder builder) {
        width = builder.width;
        height = builder.height;
        drmData = builder.drmData;
    }

    /** Width times height, or -1 when either is unknown. */
    public int pixelCount() {
        return width == -1 || height == -1 ? -1 : width * height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrackFormat)) {
            return false;
        }
        TrackFormat format = (TrackFormat) other;
        return width == format.width && height == format.height && drmData == format.drmData;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, drmData);
    }
}
