// Stand-in for AndroidX core's ResourcesCompat (minified): getDrawable.
package h0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class i_2 {
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
