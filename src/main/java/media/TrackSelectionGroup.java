package media;

/** A group of the player's tracks with which of its formats are selected. */
public final class TrackSelectionGroup {
    public final FormatGroup trackGroup;
    public final int length;
    public final boolean[] selected;

    public TrackSelectionGroup(FormatGroup trackGroup, boolean[] selected) {
        this.trackGroup = trackGroup;
        this.length = trackGroup.length;
        this.selected = selected;
    }
}
