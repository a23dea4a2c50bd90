// Stand-in for Markwon's TablePlugin (minified): parses GFM tables and renders a line per row, cells two spaces apart,
// header rows bold, each row on its background (odd/even) with a bottom border.
package bg;

import android.graphics.Typeface;
import android.text.style.LineBackgroundSpan;
import android.text.style.StyleSpan;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.ext.gfm.tables.TableCell;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

import java.util.Collections;

import xf.n_2;
import xf.u_2;

/**
 * Puts each row on one text line with no column widths or cell alignment, where Markwon's
 * TablePlugin draws its rows in aligned columns.
 */
public class b_2 extends xf.a_2 {
    private final g3.b_2 theme;

    public b_2(g3.b_2 theme) {
        this.theme = theme;
    }

    @Override
    public void configureParser(Parser.Builder builder) {
        builder.extensions(Collections.singletonList(TablesExtension.create()));
    }

    @Override
    public void configureVisitor(xf.j_2 builder) {
        ((xf.m_2) builder).a(TableBlock.class, (output, node) -> {
            n_2 visitor = (n_2) output;
            if (visitor.d() > 0 && visitor.c.charAt(visitor.d() - 1) != '\n') visitor.c.a('\n');
            visitor.g(node);
        });
        ((xf.m_2) builder).a(TableRow.class, (output, node) -> {
            n_2 visitor = (n_2) output;
            int start = visitor.d();
            visitor.g(node);
            boolean head = node.getParent() instanceof TableHead;
            int index = 0;
            for (Node row = node.getPrevious(); row != null; row = row.getPrevious()) index++;
            int background = head ? theme.f : index % 2 == 0 ? theme.d : theme.f;
            u_2.c(visitor.c, rowBackground(background), start, visitor.d());
            if (head) u_2.c(visitor.c, new StyleSpan(Typeface.BOLD), start, visitor.d());
            visitor.c.a('\n');
        });
        ((xf.m_2) builder).a(TableCell.class, (output, node) -> {
            n_2 visitor = (n_2) output;
            if (node.getPrevious() != null) visitor.c.append(' ').append(' ');
            visitor.g(node);
        });
    }

    private LineBackgroundSpan rowBackground(int color) {
        return (canvas, paint, left, right, top, baseline, bottom, text, start, end, lineNumber) -> {
            int old = paint.getColor();
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setColor(theme.b);
            canvas.drawRect(left, bottom - theme.c, right, bottom, paint);
            paint.setColor(old);
        };
    }
}
