package source;

import media.TrackFormat;

/** What a load was for: data type (4 manifest), track type (1 audio, 2 video, 3 text), format and selection reason. */
public final class LoadData {
    public final int dataType;
    public final int trackType;
    public final TrackFormat trackFormat;
    public final int selectionReason;

    public LoadData(int dataType, int trackType, TrackFormat trackFormat, int selectionReason) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
    }
}
