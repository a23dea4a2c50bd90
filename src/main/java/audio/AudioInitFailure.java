package audio;

/** The audio track could not be initialised; audioTrackState is the track's state. */
public class AudioInitFailure extends Exception {
    public final int audioTrackState;

    public AudioInitFailure(String message, Throwable cause, int audioTrackState) {
        super(message, cause);
        this.audioTrackState = audioTrackState;
    }
}
