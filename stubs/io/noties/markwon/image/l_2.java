// Stand-in for Markwon's ImageSizeResolverDef (minified): the image's own size, scaled down to fit a known canvas width.
package io.noties.markwon.image;

import android.graphics.Rect;

public class l_2 extends k_2 {
    @Override
    public Rect resolveImageSize(j_2 imageSize, Rect imageBounds, int canvasWidth, float textSize) {
        if (canvasWidth > 0 && imageBounds.width() > canvasWidth) {
            return new Rect(0, 0, canvasWidth, imageBounds.height() * canvasWidth / imageBounds.width());
        }
        return imageBounds;
    }
}
