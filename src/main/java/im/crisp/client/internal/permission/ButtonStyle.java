package im.crisp.client.internal.permission;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.google.android.material.button.MaterialButton;

/** Tints a button's stroke with a colour, and its ripple with the same colour at 20 % alpha. */
public final class ButtonStyle {
    public static void applyColor(MaterialButton button, int color) {
        button.setStrokeColor(ColorStateList.valueOf(color));
        button.setRippleColor(ColorStateList.valueOf(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color))));
    }
}
