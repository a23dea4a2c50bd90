package datasource;

import java.io.IOException;

/** An HTTP data source failed; type is 1 while opening, 2 while reading, 3 while closing. */
public class HttpFailure extends IOException {
    public final int type;

    public HttpFailure(String message, Throwable cause, int type) {
        super(message, cause);
        this.type = type;
    }
}
