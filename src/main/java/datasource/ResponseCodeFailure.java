package datasource;

/** The HTTP server answered with a response code other than success. */
public class ResponseCodeFailure extends HttpFailure {
    public final int responseCode;

    public ResponseCodeFailure(String message, int responseCode) {
        super(message, null, 1);
        this.responseCode = responseCode;
    }
}
