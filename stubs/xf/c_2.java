// Stand-in for Markwon's Markwon (minified): renders Markdown to styled text.
package xf;

import android.widget.TextView;

public abstract class c_2 {
    public abstract void setMarkdown(TextView textView, String markdown);
}
