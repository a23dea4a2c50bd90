package datasource;

import java.io.IOException;

/** A file data source failed. */
public class FileSourceFailure extends IOException {
    public FileSourceFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
