/*
 * Sizes images to the canvas width: narrower images are scaled up with their aspect ratio kept,
 * and others are left to the parent resolver.
 */
package im.crisp.client.internal.image2;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import io.noties.markwon.image.j_2;
import io.noties.markwon.image.l_2;

public final class ScalingImageSizeResolver extends l_2 {
    @NonNull
    @Override
    public Rect resolveImageSize(j_2 imageSize, @NonNull Rect imageBounds, int canvasWidth, float textSize) {
        int imageWidth = imageBounds.width();

        // For example, a 200x100 image on a 600 px canvas gets scale 3.0 and bounds 0,0,600,300.
        if (imageWidth < canvasWidth) {
            // Allow image to be scaled
            float scale = (float) canvasWidth / imageWidth;
            int height = (int) Math.floor(imageBounds.height() * scale);
            return new Rect(0, 0, canvasWidth, height);
        } else {
            return super.resolveImageSize(imageSize, imageBounds, canvasWidth, textSize);
        }
    }
}
