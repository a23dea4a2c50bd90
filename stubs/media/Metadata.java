// Stand-in for the media player's metadata of one ID3 tag (not served as a jar): its frames by id, in order.
package media;

import java.util.LinkedHashMap;
import java.util.Map;

public class Metadata {
    public final Map<String, byte[]> frames = new LinkedHashMap<>();
}
