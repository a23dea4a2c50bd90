package trackselection;

import collect.ItemSequence;
import media.FormatGroup;

/** Makes the track choices of one renderer's format group. */
public interface TrackInfoFactory {
    ItemSequence create(int rendererIndex, FormatGroup group, int[] formatSupport);
}
