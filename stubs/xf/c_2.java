// Stand-in for Markwon's Markwon (minified): renders Markdown to styled text.
package xf;

import android.text.Spanned;
import android.widget.TextView;

public abstract class c_2 {
    public abstract Spanned toMarkdown(String input);

    public abstract void setMarkdown(TextView textView, String markdown);
}
