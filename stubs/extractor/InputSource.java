// Stand-in for the media player's extractor input (not served as a jar): a stream that can be peeked ahead.
package extractor;

import java.io.IOException;

public interface InputSource {
    /** Peeks length bytes into target; throws EOFException when the stream ends first. */
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeek(int length) throws IOException;

    void resetPeek();
}
