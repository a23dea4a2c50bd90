// Stand-in for the crash reporter's replay video encoder (Android part, served only as an AAR), under its minified
// names: the options (with the logger), the video settings and the codec.
package io.sentry.android.replay.video;

import android.media.MediaCodec;

import io.sentry.SentryOptions;

public final class c_2 {
    public final SentryOptions a;
    public final MuxerConfig b;
    public final MediaCodec d_3;

    public c_2(SentryOptions a, MuxerConfig b, MediaCodec codec) {
        this.a = a;
        this.b = b;
        this.d_3 = codec;
    }
}
