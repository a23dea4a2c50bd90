package im.crisp.client.internal.permission;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Whether a drawable can be drawn: present, and not a recycled bitmap. */
public final class DrawableUtils {
    public static boolean isValid(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmap = (BitmapDrawable) drawable;
            return bitmap.getBitmap() != null && !bitmap.getBitmap().isRecycled();
        }
        return drawable != null;
    }
}
