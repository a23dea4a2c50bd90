// Stand-in for the media player's parsable byte array (not served as a jar).
package mediautil;

public class ParsableByteArray {
    public final byte[] data;
    private int position;

    public ParsableByteArray(int length) {
        this.data = new byte[length];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        int value = (data[position] & 0xFF) << 16 | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    /** Four bytes of seven bits each, most significant first. */
    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 7 | (data[position++] & 0x7F);
        return value;
    }
}
