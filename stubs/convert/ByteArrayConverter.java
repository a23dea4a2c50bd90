// Stand-in for Glide's ByteArrayLoader.Converter (served only as an AAR).
package convert;

public interface ByteArrayConverter {
    Class<?> getBufferType();

    Object wrapBuffer(byte[] bytes);
}
