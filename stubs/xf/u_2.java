// Stand-in for Markwon's SpannableBuilder (minified): the styled output; a appends a character, c sets one span or an
// array of spans over a range.
package xf;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class u_2 extends SpannableStringBuilder {
    public u_2 a(char c) {
        append(c);
        return this;
    }

    public static void c(u_2 builder, Object spans, int start, int end) {
        if (spans instanceof Object[]) {
            for (Object span : (Object[]) spans) c(builder, span, start, end);
        } else if (spans != null && start < end && end <= builder.length()) {
            builder.setSpan(spans, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
