/*
 * Resets a Paint's blend mode by passing null to setBlendMode.
 */
package viewtypes;

import android.graphics.Paint;

public abstract class PaintUtils {

    public static void clearBlendMode(Paint paint) {
        paint.setBlendMode(null);
    }
}
