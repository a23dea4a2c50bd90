// Stand-in for Markwon's ImageSizeResolver (minified): the bounds an image takes on the canvas.
package io.noties.markwon.image;

import android.graphics.Rect;

public abstract class k_2 {
    public abstract Rect resolveImageSize(j_2 imageSize, Rect imageBounds, int canvasWidth, float textSize);
}
