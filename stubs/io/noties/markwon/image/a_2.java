// Stand-in for Markwon's AsyncDrawable (minified): an image that its loader fills in later (c), sized then by the
// size resolver against the canvas width that b made known; d starts the loading.
package io.noties.markwon.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * getOpacity is always TRANSLUCENT in this stub, whereas Markwon's AsyncDrawable reports the
 * opacity of the loaded result once it has one.
 */
public class a_2 extends Drawable {
    private final String destination;
    private final b_2 loader;
    private final k_2 sizeResolver;
    private Drawable result;
    private int canvasWidth;
    private float textSize;

    public a_2(String destination, b_2 loader, k_2 sizeResolver) {
        this.destination = destination;
        this.loader = loader;
        this.sizeResolver = sizeResolver;
    }

    public String a() {
        return destination;
    }

    public void b(int canvasWidth, float textSize) {
        this.canvasWidth = canvasWidth;
        this.textSize = textSize;
    }

    public void c(Drawable result) {
        this.result = result;
        Rect bounds = sizeResolver.resolveImageSize(null, new Rect(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight()), canvasWidth, textSize);
        result.setBounds(bounds);
        setBounds(bounds);
        invalidateSelf();
    }

    public void d() {
        loader.a(this);
    }

    public boolean hasResult() {
        return result != null;
    }

    public Drawable getResult() {
        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        if (result != null) result.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
