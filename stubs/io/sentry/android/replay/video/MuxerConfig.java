// Stand-in for the crash reporter's replay video settings (Android part, served only as an AAR), under the minified
// field names the code reads.
package io.sentry.android.replay.video;

public final class MuxerConfig {
    /** Width, height, frame rate and bit rate of the video. */
    public final int b, c, d, e;
    /** The video MIME type. */
    public final String f;

    public MuxerConfig(int width, int height, int frameRate, int bitRate, String mimeType) {
        b = width;
        c = height;
        d = frameRate;
        e = bitRate;
        f = mimeType;
    }
}
