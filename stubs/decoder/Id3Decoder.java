// Stand-in for the media player's ID3 decoder (not served as a jar): reads the frames of one ID3v2 tag.
package decoder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import id3.FramePredicate;
import media.Metadata;

public class Id3Decoder {
    private final FramePredicate predicate;

    public Id3Decoder(FramePredicate predicate) {
        this.predicate = predicate;
    }

    /** Decodes a whole tag (10-byte header and frames); null when it is no ID3v2.2-2.4 tag. */
    public Metadata decode(int length, byte[] tag) {
        int major = tag[3];
        if (length < 10 || tag[0] != 'I' || tag[1] != 'D' || tag[2] != '3' || major < 2 || major > 4) return null;
        int idLength = major == 2 ? 3 : 4;
        int headerLength = major == 2 ? 6 : 10;
        Metadata metadata = new Metadata();
        int position = 10;
        while (position + headerLength <= length && tag[position] != 0) {
            int size = 0;
            for (int i = idLength; i < idLength + (major == 2 ? 3 : 4); i++) {
                size = major == 4 ? size << 7 | (tag[position + i] & 0x7F) : size << 8 | (tag[position + i] & 0xFF);
            }
            int start = position + headerLength;
            if (size < 0 || start + size > length) break;
            int id3 = major == 2 ? 0 : tag[position + 3];
            if (predicate == null || predicate.evaluate(major, tag[position], tag[position + 1], tag[position + 2], id3)) {
                String id = new String(tag, position, idLength, StandardCharsets.ISO_8859_1);
                metadata.frames.put(id, Arrays.copyOfRange(tag, start, start + size));
            }
            position = start + size;
        }
        return metadata;
    }
}
