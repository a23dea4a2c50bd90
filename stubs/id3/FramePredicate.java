// Stand-in for the media player's ID3 frame filter (not served as a jar): which frames are decoded.
package id3;

public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
