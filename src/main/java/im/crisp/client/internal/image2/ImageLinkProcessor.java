package im.crisp.client.internal.image2;

import si.m_2;
import si.o_2;
import si.s_2;

/**
 * Wraps nodes in a parent node carrying the same destination and title, unless already wrapped
 */
public final class ImageLinkProcessor {
    /**
     * The wrapper is placed beside the node's old siblings before the node is moved into it, so
     * the wrapper takes the node's position.
     */
    private s_2 wrapLink(s_2 node) {
        s_2 parent = node.getParent();

        // A node that already has an o_2 parent is returned unchanged, which keeps repeated passes
        // from nesting wrappers.
        if (parent instanceof o_2) {
            // Avoid nesting
            return node;
        }

        s_2 next = node.getNext();
        s_2 previous = node.getPrevious();

        // Create a wrapper node
        m_2 link = (m_2) node;
        String destination = link.getDestination();
        String title = link.getTitle();

        o_2 blockLink = new o_2(destination, title);

        if (previous != null) {
            previous.insertAfter(blockLink);
        }

        if (next != null) {
            next.insertBefore(blockLink);
        }

        blockLink.appendChild(node);

        // With no siblings there is nothing to insert next to, so the wrapper is appended to the
        // old parent.
        if (previous == null && next == null && parent != null) {
            // Re-attach to parent
            parent.appendChild(blockLink);
        }

        return blockLink;
    }

    /**
     * Descendants are handled first, then the node, then later siblings. Recursion depth grows
     * with both nesting depth and the number of siblings.
     */
    public s_2 process(s_2 node) {
        s_2 child = node.getFirstChild();

        if (child != null) {
            // Make sure we wrapped up all the descendants and not only direct children
            process(child);
        }

        if (node instanceof m_2) {
            // Wrap node
            node = wrapLink(node);
        }

        // Read after wrapping, so the sibling comes from the wrapper's position.
        s_2 next = node.getNext();

        if (next != null) {
            process(next);
        }

        return node;
    }
}
