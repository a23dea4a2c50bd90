// Stand-in for the media player engine's track selection result (served only as an AAR).
package player;

import media.TrackSet;

public class TrackResult {
    public TrackSet tracks = new TrackSet();
}
