// Stand-in for the error monitor's JSON reader under its minified name and members, over the jar's JsonObjectReader.
package io.sentry;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public class k1_2 {
    private final JsonObjectReader reader;

    public k1_2(Reader in) {
        reader = new JsonObjectReader(in);
    }

    /** The next value as an Integer, or null. */
    public Integer S() {
        try {
            return reader.nextIntegerOrNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next value as a Double, or null. */
    public Double D() {
        try {
            return reader.nextDoubleOrNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next value as a Long, or null. */
    public Long c0() {
        try {
            return reader.nextLongOrNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
