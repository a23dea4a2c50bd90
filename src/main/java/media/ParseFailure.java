package media;

import java.io.IOException;

/** The media could not be parsed. */
public class ParseFailure extends IOException {
    public ParseFailure(String message) {
        super(message);
    }
}
