/*
 * Builds a Markdown plugin for coloured text. Its inline parser claims source that starts at '$'
 * and runs to the next ')' when that text matches ColorNode.COLOR_PATTERN, turning it into a
 * ColorNode with one Text child. Its visitor renders the node's children and then applies the
 * spans of the factory registered for ColorNode. Its spans factory registers a ColorSpanFactory
 * built from primaryColor.
 */
package im.crisp.client.internal.contextcolor;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.g_2;

import im.crisp.client.internal.color.ColorKeys;
import im.crisp.client.internal.color.ColorNode;
import im.crisp.client.internal.color.ColorSpanFactory;

import java.util.Collections;
import java.util.Set;
import java.util.regex.Matcher;

import org.commonmark.node.Text;
import org.commonmark.parser.Parser;
import org.commonmark.parser.beta.InlineContentParser;
import org.commonmark.parser.beta.InlineContentParserFactory;
import org.commonmark.parser.beta.ParsedInline;
import org.commonmark.parser.beta.Position;
import org.commonmark.parser.beta.Scanner;

import xf.n_2;
import xf.r_2;
import xf.u_2;

/**
 * Coloured text: `${color}[#RRGGBB](text)` becomes a ColorNode, drawn in its colour; a ColorNode
 * without one is drawn in the primary colour.
 */
public final class ContextColorPluginFactory {
    public static xf.a_2 create(Context context, int primaryColor) {
        return new xf.a_2() {
            @Override
            public void configureParser(Parser.Builder builder) {
                builder.customInlineContentParserFactory(new InlineContentParserFactory() {
                    @Override
                    public Set<Character> getTriggerCharacters() {
                        // This parser is consulted only where inline text has a '$'.
                        return Collections.singleton('$');
                    }

                    @Override
                    public InlineContentParser create() {
                        return state -> {
                            Scanner scanner = state.scanner();
                            Position start = scanner.position();
                            // find returns -1 when no ')' follows, and none leaves the '$' as
                            // plain text.
                            if (scanner.find(')') < 0) return ParsedInline.none();
                            // Steps past ')', so the candidate includes it and parsing resumes
                            // after it.
                            scanner.next();
                            Matcher matcher = ColorNode.COLOR_PATTERN.matcher(scanner.getSource(start, scanner.position()).getContent());
                            if (!matcher.matches()) return ParsedInline.none();
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read, so group 1 has to be in a form it accepts, such as
                            // #RRGGBB.
                            ColorNode node = new ColorNode(Color.parseColor(matcher.group(1)));
                            node.appendChild(new Text(matcher.group(2)));
                            // The parser continues from the position after ')', past the source
                            // this node consumed.
                            return ParsedInline.of(node, scanner.position());
                        };
                    }
                });
            }

            @Override
            public void configureVisitor(xf.j_2 builder) {
                ((xf.m_2) builder).a(ColorNode.class, (v, node) -> {
                    n_2 out = (n_2) v;
                    int start = out.d();
                    // out.d() is read before and after the children are visited; that pair bounds
                    // the spans.
                    out.g(node);
                    ColorKeys.COLOR_KEY.b(out.b, ((ColorNode) node).getColor());
                    Object factory = out.a.g.a.get(ColorNode.class);
                    // With no factory registered for ColorNode, the children are rendered without
                    // colour spans.
                    if (factory != null) u_2.c(out.c, ((r_2) factory).getSpans(out.a, out.b), start, out.d());
                });
            }

            @Override
            public void configureSpansFactory(xf.i_2 builder) {
                ((g_2) builder).a(ColorNode.class, new ColorSpanFactory(primaryColor));
            }
        };
    }
}
