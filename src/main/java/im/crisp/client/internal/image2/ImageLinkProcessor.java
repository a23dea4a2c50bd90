package im.crisp.client.internal.image2;

import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.Node;

/**
 * Wraps nodes in a parent node carrying the same destination and title, unless already wrapped
 */
public final class ImageLinkProcessor {
    /**
     * The wrapper is placed beside the node's old siblings before the node is moved into it, so
     * the wrapper takes the node's position.
     */
    private Node wrapLink(Node node) {
        Node parent = node.getParent();

        // A node that already has a Link parent is returned unchanged, which keeps repeated passes
        // from nesting wrappers.
        if (parent instanceof Link) {
            // Avoid nesting
            return node;
        }

        Node next = node.getNext();
        Node previous = node.getPrevious();

        // Create a wrapper node
        Image image = (Image) node;
        String destination = image.getDestination();
        String title = image.getTitle();

        Link blockLink = new Link(destination, title);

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
    public Node process(Node node) {
        Node child = node.getFirstChild();

        if (child != null) {
            // Make sure we wrapped up all the descendants and not only direct children
            process(child);
        }

        if (node instanceof Image) {
            // Wrap node
            node = wrapLink(node);
        }

        // Read after wrapping, so the sibling comes from the wrapper's position.
        Node next = node.getNext();

        if (next != null) {
            process(next);
        }

        return node;
    }
}
