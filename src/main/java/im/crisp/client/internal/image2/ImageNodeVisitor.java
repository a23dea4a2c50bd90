package im.crisp.client.internal.image2;

import androidx.annotation.NonNull;

import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.Node;

import xf.f_2;
import xf.k_2;
import xf.l_2;
import xf.n_2;
import xf.q_2;
import xf.r_2;
import xf.u_2;

/**
 * Visitor creating image spans for nodes, flagging <code>VideoLink</code> nodes marked as video.
 */
public class ImageNodeVisitor implements k_2 {
    public void renderImage(@NonNull l_2 output, @NonNull Image image) {
        n_2 visitor = (n_2) output;
        // Uses the factory registered for VideoLink for plain image nodes as well.
        // CrispMarkdownPlugin registers ImageSpanFactory under both types.
        Object rawFactory = visitor.a.g.a.get(VideoLink.class);
        if (rawFactory == null) {
            // We failed to find any handler, default to native rendering
            visitor.g(image);
            return;
        }

        r_2 factory = (r_2) rawFactory;

        // Output length before and after rendering the children marks the range the span covers.
        int start = visitor.d();
        visitor.g(image);
        int end = visitor.d();

        u_2 builder = visitor.c;

        // An empty range cannot carry a span, so one object replacement character is appended to
        // give it a length of 1.
        if (start == end) {
            // empty inner content, let's append placeholder for span
            builder.a('\ufffc');
        }

        // The node is a block when ImageLinkProcessor wrapped it in a Link.
        boolean isBlock = image.getParent() instanceof Link;

        f_2 config = visitor.a;

        String destination = image.getDestination();

        q_2 props = visitor.b;

        com.bumptech.glide.d_2.i.b(props, destination);
        com.bumptech.glide.d_2.j.b(props, isBlock);

        // Not used
        com.bumptech.glide.d_2.k.b(props, null);

        // Plain image nodes are never flagged as video.
        boolean isVideo = (image instanceof VideoLink) && ((VideoLink) image).isVideo();
        ImageKeys.IMAGE_IS_VIDEO_KEY.b(props, isVideo);

        Object spans = factory.getSpans(config, props);

        int length = builder.length();

        if (spans != null) {
            // Both lengths are read at the same point, so the check reduces to start being
            // non-negative and less than the current end.
            int afterContentLength = builder.length();

            boolean isProbablyRenderableSpan = length > start && start >= 0 && length <= afterContentLength;

            if (isProbablyRenderableSpan) {
                u_2.c(builder, spans, start, length);
            }
        }
    }

    @Override
    public void visit(@NonNull l_2 output, @NonNull Node node) {
        renderImage(output, (Image) node);
    }
}
