package trackselection;

import media.FormatGroup;
import media.TrackFormat;

/** One video format of a group as a candidate for selection. */
public final class VideoTrackChoice {
    public final int rendererIndex;
    public final FormatGroup group;
    public final int trackIndex;
    public final TrackFormat format;
    public final SelectorParameters parameters;
    public final int formatSupport;
    public final int mixedMimeTypeSupport;
    public final boolean isWithinViewport;

    public VideoTrackChoice(int rendererIndex, FormatGroup group, int trackIndex, SelectorParameters parameters,
            int formatSupport, int mixedMimeTypeSupport, boolean isWithinViewport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.isWithinViewport = isWithinViewport;
    }
}
