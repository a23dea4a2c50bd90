package media;

/** Formats of one piece of content in several variants; type is 1 audio, 2 video or 3 text. */
public final class FormatGroup {
    public final int type;
    public final TrackFormat[] formats;
    public final int length;

    public FormatGroup(int type, TrackFormat... formats) {
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }
}
