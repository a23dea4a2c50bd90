// Stand-in for Markwon's AbstractMarkwonPlugin (minified): a plugin's configure steps and render hooks, each doing nothing.
package xf;

import android.widget.TextView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

public abstract class a_2 {
    public void configureParser(Parser.Builder builder) {
    }

    public void configureTheme(yf.e_2 builder) {
    }

    public void configureConfiguration(e_2 builder) {
    }

    public void configureVisitor(j_2 builder) {
    }

    public void configureSpansFactory(i_2 builder) {
    }

    public void beforeRender(Node node) {
    }

    public void afterSetText(TextView textView) {
    }
}
