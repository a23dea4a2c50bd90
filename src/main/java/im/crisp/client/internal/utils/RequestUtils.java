package im.crisp.client.internal.utils;

/** Request values: the prelude is asked for with the current time, so no cache answers it. */
public final class RequestUtils {
    public static long getPreludeParameter() {
        return System.currentTimeMillis();
    }
}
