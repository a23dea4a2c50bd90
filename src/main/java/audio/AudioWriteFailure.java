package audio;

/** Writing to the audio track failed with the track's error code. */
public class AudioWriteFailure extends Exception {
    public final int errorCode;

    public AudioWriteFailure(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
