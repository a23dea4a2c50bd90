package codec;

/** A decoder could not be initialised; diagnosticInfo is the codec's diagnostic text. */
public class DecoderInitFailure extends Exception {
    public final String diagnosticInfo;

    public DecoderInitFailure(String message, Throwable cause, String diagnosticInfo) {
        super(message, cause);
        this.diagnosticInfo = diagnosticInfo;
    }
}
