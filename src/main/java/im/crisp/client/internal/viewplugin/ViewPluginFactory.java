package im.crisp.client.internal.viewplugin;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.internal.image2.ImageLinkProcessor;

import io.noties.markwon.image.f_2;

import org.commonmark.node.Node;

/**
 * Binds the rendering to a chat bubble: images are wrapped in links (clickable blocks), links
 * answer clicks, and images load against the bubble's width, laying the text out anew as each
 * one arrives.
 */
public final class ViewPluginFactory {
    public static xf.a_2 create(View bubbleView) {
        return new ViewPlugin(bubbleView);
    }

    private static final class ViewPlugin extends xf.a_2 implements Drawable.Callback {
        private final View bubbleView;
        private TextView textView;

        ViewPlugin(View bubbleView) {
            this.bubbleView = bubbleView;
        }

        @Override
        public void beforeRender(Node node) {
            new ImageLinkProcessor().process(node);
        }

        @Override
        public void afterSetText(TextView textView) {
            this.textView = textView;
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = textView.getText();
            if (!(text instanceof Spanned)) return;
            int width = (textView.getWidth() > 0 ? textView.getWidth() : bubbleView.getWidth())
                    - textView.getPaddingLeft() - textView.getPaddingRight();
            for (f_2 span : ((Spanned) text).getSpans(0, text.length(), f_2.class)) {
                // The drawable holds its callback weakly; this plugin lives as long as the renderer.
                span.b.setCallback(this);
                span.b.b(width, textView.getTextSize());
                span.b.d();
            }
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            textView.setText(textView.getText());
            bubbleView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            bubbleView.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            bubbleView.removeCallbacks(what);
        }
    }
}
