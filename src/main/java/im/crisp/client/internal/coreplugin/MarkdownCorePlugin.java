/*
 * Configures Markdown rendering in two stages. At parse time, a post-processor walks the document
 * and replaces each image whose destination names a .mp4, .webm or .mov file with a VideoLink that
 * has the same destination, title and children. At render time, a visitor is registered for each
 * supported node type. The visitors write text and apply spans through the helpers block, inline
 * and blockStart. These keep a line break between sibling blocks and none after the last one, and
 * let a list item's first block stay on the marker's line.
 */
package im.crisp.client.internal.coreplugin;

import android.graphics.Typeface;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import im.crisp.client.internal.image2.VideoLink;

import java.util.Locale;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.Parser;

import xf.m_2;
import xf.n_2;
import xf.u_2;

/**
 * The core of the rendering: text, paragraphs, emphasis, code, links, headings, quotes, lists and
 * line breaks, in the theme's colours and sizes. Images whose address is a video file become
 * VideoLink nodes, drawn with the play overlay.
 */
public final class MarkdownCorePlugin extends xf.a_2 {
    /**
     * Relative sizes for heading levels 1 to 6, indexed by level minus 1: a level 2 heading gets
     * 1.5, and a level 6 heading gets 0.67.
     */
    private static final float[] HEADING_SIZES = {2f, 1.5f, 1.17f, 1f, .83f, .67f};

    public static MarkdownCorePlugin create() {
        return new MarkdownCorePlugin();
    }

    @Override
    public void configureParser(Parser.Builder builder) {
        builder.postProcessor(document -> {
            document.accept(new AbstractVisitor() {
                @Override
                public void visit(Image image) {
                    String destination = image.getDestination();
                    // Lower-casing first makes the check case-insensitive, and the optional group
                    // allows a query string. For example, "clip.MP4?t=3" becomes a video, while
                    // "clip.mp4#t=3" and "clip.mkv" stay images.
                    if (destination.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|webm|mov)(\\?.*)?")) {
                        // appendChild detaches each child from the image, so the loop below moves
                        // every child over in order and stops once the image has none.
                        VideoLink video = new VideoLink(destination, image.getTitle(), true);
                        while (image.getFirstChild() != null) video.appendChild(image.getFirstChild());
                        // The video is inserted after the image before the image is unlinked, so
                        // it takes the image's place among its siblings.
                        image.insertAfter(video);
                        image.unlink();
                    }
                }
            });
            // The document is changed in place and returned as it is.
            return document;
        });
    }

    @Override
    public void configureVisitor(xf.j_2 builder) {
        m_2 visitors = (m_2) builder;
        visitors.a(Text.class, (v, node) -> ((n_2) v).c.append(((Text) node).getLiteral()));
        // A soft break inside a paragraph is shown as a space; a hard break is shown as a line
        // break.
        visitors.a(SoftLineBreak.class, (v, node) -> ((n_2) v).c.a(' '));
        visitors.a(HardLineBreak.class, (v, node) -> ((n_2) v).c.a('\n'));
        visitors.a(Paragraph.class, (v, node) -> block((n_2) v, node, null));
        visitors.a(Emphasis.class, (v, node) -> inline((n_2) v, node, new StyleSpan(Typeface.ITALIC)));
        visitors.a(StrongEmphasis.class, (v, node) -> inline((n_2) v, node, new StyleSpan(Typeface.BOLD)));
        // A level 3 heading, for example, is bold at 1.17 times the size; levels outside 1 to 6
        // would index past the table.
        visitors.a(Heading.class, (v, node) -> block((n_2) v, node, new Object[]{new StyleSpan(Typeface.BOLD),
                new RelativeSizeSpan(HEADING_SIZES[((Heading) node).getLevel() - 1])}));
        visitors.a(BlockQuote.class, (v, node) -> block((n_2) v, node, new QuoteSpan(((n_2) v).a.a.d)));
        visitors.a(Code.class, (v, node) -> {
            n_2 out = (n_2) v;
            int start = out.d();
            out.c.append(((Code) node).getLiteral());
            u_2.c(out.c, new Object[]{new TypefaceSpan("monospace"), new ForegroundColorSpan(out.a.a.f), new BackgroundColorSpan(out.a.a.h)}, start, out.d());
        });
        visitors.a(FencedCodeBlock.class, (v, node) -> {
            n_2 out = (n_2) v;
            FencedCodeBlock code = (FencedCodeBlock) node;
            blockStart(out, node);
            int start = out.d();
            // Drops the line break that ends the literal, so the block ends on its last line of
            // code. The info string and the text go together to out.a.c.a, and its result is what
            // gets appended.
            out.c.append(out.a.c.a(code.getInfo(), code.getLiteral().replaceAll("\n$", "")));
            u_2.c(out.c, new Object[]{new TypefaceSpan("monospace"), new ForegroundColorSpan(out.a.a.g), new BackgroundColorSpan(out.a.a.i)}, start, out.d());
            // As in block, a line break follows only when another sibling comes after.
            if (node.getNext() != null) out.c.a('\n');
        });
        visitors.a(Link.class, (v, node) -> {
            n_2 out = (n_2) v;
            // Read once and captured by the click handler.
            String destination = ((Link) node).getDestination();
            inline(out, node, new Object[]{new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    out.a.d.a(widget, destination);
                }
            }, new ForegroundColorSpan(out.a.a.a)});
        });
        visitors.a(ListItem.class, (v, node) -> {
            n_2 out = (n_2) v;
            blockStart(out, node);
            int start = out.d();
            if (node.getParent() instanceof OrderedList) {
                // Numbering starts at the list's marker start number, or 1 when there is none, and
                // each earlier sibling item adds one: in a list starting at 3, the third item is
                // shown as "5. ".
                Integer first = ((OrderedList) node.getParent()).getMarkerStartNumber();
                int number = first != null ? first : 1;
                for (Node item = node.getPrevious(); item != null; item = item.getPrevious()) number++;
                out.c.append(number + ". ");
            } else {
                out.c.append("• ");
            }
            out.g(node);
            // start is taken after blockStart, so the margin span covers the marker as well as the
            // item's content.
            u_2.c(out.c, new LeadingMarginSpan.Standard(out.a.a.b / 2), start, out.d());
            if (node.getNext() != null) out.c.a('\n');
        });
    }

    /** A block starts on its own line; the first block of a list item stays beside its bullet. */
    private static void blockStart(n_2 out, Node node) {
        // True only for the first child of a list item, which stays on the marker's line.
        boolean besideBullet = node.getParent() instanceof ListItem && node.getPrevious() == null;
        // No break is added at the very start of the output or after a line break that is already
        // there. For example, text "a" followed by a quote gets one "\n", while a quote right
        // after "a\n" gets none.
        if (!besideBullet && out.d() > 0 && out.c.charAt(out.d() - 1) != '\n') out.c.a('\n');
    }

    /**
     * spans may be null (paragraphs), a single span (quotes) or an array (headings), and is passed
     * unchanged to u_2.c.
     */
    private static void block(n_2 out, Node node, Object spans) {
        blockStart(out, node);
        int start = out.d();
        out.g(node);
        u_2.c(out.c, spans, start, out.d());
        if (node.getNext() != null) out.c.a('\n');
    }

    /**
     * Inline nodes add no line breaks; their spans run between out.d() taken before and after the
     * children are visited.
     */
    private static void inline(n_2 out, Node node, Object spans) {
        int start = out.d();
        out.g(node);
        u_2.c(out.c, spans, start, out.d());
    }
}
