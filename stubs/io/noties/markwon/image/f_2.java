// Stand-in for Markwon's AsyncDrawableSpan (minified): keeps an image's place in the text and draws it on the line's
// bottom once loaded; a theme, b the drawable, c whether the image is a link block.
package io.noties.markwon.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

public class f_2 extends ReplacementSpan {
    public final yf.f_2 a;
    public final a_2 b;
    public final boolean c;

    public f_2(yf.f_2 theme, a_2 drawable, boolean isBlock) {
        a = theme;
        b = drawable;
        c = isBlock;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = b.getBounds();
        if (fm != null && b.hasResult()) {
            fm.ascent = fm.top = -bounds.height();
            fm.descent = fm.bottom = 0;
        }
        return b.hasResult() ? bounds.width() : 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!b.hasResult()) return;
        int save = canvas.save();
        canvas.translate(x, bottom - b.getBounds().height());
        b.draw(canvas);
        canvas.restoreToCount(save);
    }
}
