package media;

import collect.FixedList;
import collect.ItemSequence;

/** The player's current track groups. */
public final class TrackSet {
    public final ItemSequence<TrackSelectionGroup> groups;

    public TrackSet(TrackSelectionGroup... groups) {
        this.groups = FixedList.fromArray(groups.length, groups.clone());
    }

    /** Whether a track of this type (1 audio, 2 video, 3 text) is selected. */
    public boolean containsType(int type) {
        for (TrackSelectionGroup group : groups) {
            if (group.trackGroup.type == type) {
                for (boolean selected : group.selected) {
                    if (selected) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
