package trackselection;

import media.FormatGroup;

/** One text format of a group as a candidate for selection, with the language of the selected audio. */
public final class TextTrackChoice {
    public final int trackIndex;
    public final int formatSupport;
    public final String selectedAudioLanguage;

    public TextTrackChoice(int rendererIndex, FormatGroup group, int trackIndex, SelectorParameters parameters,
            int formatSupport, String selectedAudioLanguage) {
        this.trackIndex = trackIndex;
        this.formatSupport = formatSupport;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
