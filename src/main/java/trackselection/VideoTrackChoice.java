/*
 * Holds one video track's index, support flags and viewport fit for the selector to compare.
 */
package trackselection;

import media.FormatGroup;

/** One video format of a group as a candidate for selection. */
public final class VideoTrackChoice {
    public final int trackIndex;
    public final int formatSupport;
    public final int mixedMimeTypeSupport;
    public final boolean isWithinViewport;

    /**
     * The renderer index, group and parameters are accepted but not stored; only the four fields
     * below are kept.
     */
    public VideoTrackChoice(int rendererIndex, FormatGroup group, int trackIndex, SelectorParameters parameters,
            int formatSupport, int mixedMimeTypeSupport, boolean isWithinViewport) {
        this.trackIndex = trackIndex;
        this.formatSupport = formatSupport;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.isWithinViewport = isWithinViewport;
    }
}
