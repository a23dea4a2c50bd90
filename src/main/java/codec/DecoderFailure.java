package codec;

/** A decoder failed while decoding; diagnosticInfo is the codec's diagnostic text. */
public class DecoderFailure extends Exception {
    public final String diagnosticInfo;

    public DecoderFailure(String message, Throwable cause, String diagnosticInfo) {
        super(message, cause);
        this.diagnosticInfo = diagnosticInfo;
    }
}
