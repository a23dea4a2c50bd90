// Stand-in for the media player engine's playback info (served only as an AAR).
package player;

import media.PlaybackFailure;

public class PlaybackInfo {
    public TrackResult trackResult = new TrackResult();
    public PlaybackFailure playerError;
    /** Why playing is held back while play-when-ready is set; 0 for none. */
    public int suppressionReason;
}
