/*
 * Builds a ForegroundColorSpan from the color stored under ColorKeys.COLOR_KEY in the render
 * properties.
 */
package im.crisp.client.internal.color;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import xf.f_2;
import xf.q_2;
import xf.r_2;

public final class ColorSpanFactory implements r_2 {
    private final int color;

    public ColorSpanFactory(int color) {
        this.color = color;
    }

    @NonNull
    @Override
    public Object getSpans(@NonNull f_2 config, @NonNull q_2 props) {
        // A missing key gives null, so the constructor color is used instead; a stored value must
        // be an Integer or the cast throws.
        Object value = ((we.f_2) props).a.get(ColorKeys.COLOR_KEY);
        return new ForegroundColorSpan(
                (Integer) (value != null ? value : this.color)
        );
    }
}
