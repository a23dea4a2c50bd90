package player;

import media.PlaybackFailure;

/** A playback error from a part of the player; type 1 is a renderer, whose format support is then set. */
public class PlayerFailure extends PlaybackFailure {
    public final int type;
    public final int formatSupport;

    public PlayerFailure(String message, Throwable cause, int errorCode, int type, int formatSupport) {
        super(message, cause, errorCode);
        this.type = type;
        this.formatSupport = formatSupport;
    }
}
