/*
 * Drawable whose image comes from the parent class's result, clipped to a rounded rectangle of its
 * bounds, with a centered play-button bitmap painted on top for video links. draw does nothing
 * until the parent reports a result. After that it clips the canvas and draws either the result
 * alone or a two-layer LayerDrawable with the overlay last.
 */
package im.crisp.client.internal.image2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.annotation.NonNull;

import io.noties.markwon.image.j_2;
import io.noties.markwon.image.k_2;

final class RoundedImageDrawable extends io.noties.markwon.image.a_2 {
    private final int cornerRadius;
    private final boolean showOverlay;
    private final BitmapDrawable overlay;

    public RoundedImageDrawable(@NonNull String destination, @NonNull io.noties.markwon.image.b_2 loader, @NonNull k_2 sizeResolver, j_2 imageSize, int cornerRadius, Boolean showOverlay, @NonNull BitmapDrawable overlay) {
        super(destination, loader, sizeResolver);
        this.cornerRadius = cornerRadius;
        // A null flag counts as false, so an image with no video key never gets the overlay.
        this.showOverlay = showOverlay != null && showOverlay;
        this.overlay = overlay;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Until a result exists nothing is drawn, not even the clip.
        if (!hasResult()) {
            return;
        }

        Rect bounds = getBounds();
        Path path = new Path();
        // Both corner radii equal cornerRadius, so bounds 0,0,200,100 with radius 8 px get each
        // corner rounded by an 8 px arc.
        path.addRoundRect(
            new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom),
                this.cornerRadius,
                this.cornerRadius,
            Path.Direction.CW
        );

        // Clip all drawing operations to the path shape, effectively rounding the corners
        canvas.clipPath(path);

        Drawable drawable = getResult();

        if (this.showOverlay) {
            // Add play overlay
            this.overlay.setGravity(Gravity.CENTER);
            // The overlay gets the full bounds, but CENTER gravity draws the bitmap at its own
            // size in the middle instead of stretching it.
            this.overlay.setBounds(getBounds());

            Drawable[] layers = new Drawable[]{ drawable, this.overlay };
            // LayerDrawable draws layers in array order, so the image goes first and the play
            // button lands on top.
            LayerDrawable overlayDrawable = new LayerDrawable(layers);

            // Gives the result this drawable's callback, so its invalidation requests reach the
            // same host.
            drawable.setCallback(getCallback());
            overlayDrawable.draw(canvas);
        } else {
            drawable.draw(canvas);
        }
    }
}
