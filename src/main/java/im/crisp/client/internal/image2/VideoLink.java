/*
 * Commonmark Image node with a video flag that only the three-argument constructor can set;
 * ImageNodeVisitor reads it so ImageSpanFactory can request the play overlay.
 */
package im.crisp.client.internal.image2;

import org.commonmark.node.Image;

/**
 * A node that may be flagged as a video link
 */
public final class VideoLink extends Image {
    private boolean video;

    public boolean isVideo() {
        return this.video;
    }

    @Override
    public String toStringAttributes() {
        return super.toStringAttributes() + ", isVideo=" + this.video;
    }

    public VideoLink() { }

    public VideoLink(String destination, String title) {
        super(destination, title);
    }

    public VideoLink(String destination, String title, boolean isVideo) {
        super(destination, title);
        this.video = isVideo;
    }
}
