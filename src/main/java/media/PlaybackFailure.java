package media;

/** A playback error with its code (1001 remote, 1002 behind the live window, others by cause). */
public class PlaybackFailure extends Exception {
    public final int errorCode;

    public PlaybackFailure(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
