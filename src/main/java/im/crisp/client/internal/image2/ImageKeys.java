package im.crisp.client.internal.image2;

import xf.o_2;

/**
 * Holds the key that ImageNodeVisitor sets and ImageSpanFactory reads to decide on the play
 * overlay.
 */
abstract class ImageKeys {
    // If the span image is a video
    public static final o_2 IMAGE_IS_VIDEO_KEY = new o_2("image-is-video");

    private ImageKeys() {
        // Utility class
    }
}
