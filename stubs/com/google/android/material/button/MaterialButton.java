// Stand-in for Material's MaterialButton (served only as an AAR): a Button with a stroke and a ripple colour.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.Button;

public class MaterialButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();

    public MaterialButton(Context context) {
        super(context);
        setBackground(new RippleDrawable(ColorStateList.valueOf(0), shape, null));
    }

    public void setStrokeColor(ColorStateList color) {
        shape.setStroke((int) getResources().getDisplayMetrics().density, color);
    }

    public void setRippleColor(ColorStateList color) {
        ((RippleDrawable) getBackground()).setColor(color);
    }
}
