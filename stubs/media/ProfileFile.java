// Stand-in for the media player's metadata of one ID3 tag (not served as a jar): its frames by id, in order.
package media;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileFile {
    public final Map<String, byte[]> frames = new LinkedHashMap<>();

    /** The text of a text frame (id T...): its first byte names the encoding. */
    public String text(String id) {
        byte[] data = frames.get(id);
        if (data == null || data.length == 0) return null;
        Charset[] charsets = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16, StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};
        Charset charset = charsets[data[0] & 3];
        int end = data.length;
        while (end > 1 && data[end - 1] == 0) end--;
        return new String(Arrays.copyOfRange(data, 1, end), charset);
    }
}
