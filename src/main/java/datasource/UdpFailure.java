package datasource;

import java.io.IOException;

/** A UDP data source failed. */
public class UdpFailure extends IOException {
    public UdpFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
