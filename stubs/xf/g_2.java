// Stand-in for Markwon's MarkwonImpl (minified): parses with commonmark, lets the plugins see the tree, visits it into
// styled text and sets that on a TextView.
package xf;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

import java.util.List;

/**
 * Renders like Markwon's MarkwonImpl, but skips the plugins' processMarkdown, afterRender and
 * beforeSetText hooks, which Markwon calls around parsing, visiting and setting the text.
 */
public class g_2 extends c_2 {
    private final TextView.BufferType bufferType;
    private final Parser parser;
    private final m_2 visitorFactory;
    private final List<a_2> plugins;
    private final boolean fallbackToRawInputWhenEmpty;

    public g_2(TextView.BufferType bufferType, Parser parser, m_2 visitorFactory, List<a_2> plugins, boolean fallbackToRawInputWhenEmpty) {
        this.bufferType = bufferType;
        this.parser = parser;
        this.visitorFactory = visitorFactory;
        this.plugins = plugins;
        this.fallbackToRawInputWhenEmpty = fallbackToRawInputWhenEmpty;
    }

    private Spanned toMarkdown(String input) {
        Node document = parser.parse(input);
        for (a_2 plugin : plugins) plugin.beforeRender(document);
        n_2 visitor = visitorFactory.b();
        visitor.e(document);
        u_2 out = visitor.c;
        while (out.length() > 0 && out.charAt(out.length() - 1) == '\n') out.delete(out.length() - 1, out.length());
        if (out.length() == 0 && fallbackToRawInputWhenEmpty && !input.isEmpty()) return new SpannableStringBuilder(input);
        return out;
    }

    @Override
    public void setMarkdown(TextView textView, String markdown) {
        textView.setText(toMarkdown(markdown), bufferType);
        for (a_2 plugin : plugins) plugin.afterSetText(textView);
    }
}
