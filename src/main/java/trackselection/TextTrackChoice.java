package trackselection;

import media.FormatGroup;
import media.TrackFormat;

/** One text format of a group as a candidate for selection, with the language of the selected audio. */
public final class TextTrackChoice {
    public final int rendererIndex;
    public final FormatGroup group;
    public final int trackIndex;
    public final TrackFormat format;
    public final SelectorParameters parameters;
    public final int formatSupport;
    public final String selectedAudioLanguage;

    public TextTrackChoice(int rendererIndex, FormatGroup group, int trackIndex, SelectorParameters parameters,
            int formatSupport, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
