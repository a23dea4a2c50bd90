/*
 * Plugin that wires the image2 classes and the theme colors into the builders MarkdownFactory
 * passes to each plugin. It sets ScalingImageSizeResolver as the size resolver and registers one
 * ImageSpanFactory and one ImageNodeVisitor for both Image and VideoLink. It also copies the
 * primary color, the secondary color and a translucent primary into theme fields.
 */
package im.crisp.client.internal.markdown;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.g_2;

import im.crisp.client.internal.image2.ImageNodeVisitor;
import im.crisp.client.internal.image2.ImageSpanFactory;
import im.crisp.client.internal.image2.ScalingImageSizeResolver;
import im.crisp.client.internal.image2.VideoLink;

import java.lang.ref.WeakReference;

import org.commonmark.node.Image;

import xf.e_2;
import xf.i_2;
import xf.j_2;

/**
 * Markdown plugin customizing image rendering, video links and theme colors.
 */
public final class CrispMarkdownPlugin extends xf.a_2 {
    /**
     * Held weakly and read back with get() only when span factories are configured.
     */
    @NonNull
    private final WeakReference<Context> contextRef;
    private final int primaryColor;
    private final int secondaryColor;
    private final int backgroundColor;

    public CrispMarkdownPlugin(@NonNull Context context, int primaryColor, int secondaryColor) {
        contextRef = new WeakReference<>(context);

        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        // Alpha 51 of 255 is 20% opacity, so a primary of 0xFF2196F3 becomes 0x332196F3 for the
        // background theme fields.
        this.backgroundColor = Color.argb(51, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
    }

    @NonNull
    public static CrispMarkdownPlugin createDefault(@NonNull Context context) {
        // Uses white for both the primary and the secondary color.
        return new CrispMarkdownPlugin(context, Color.WHITE, Color.WHITE);
    }

    @NonNull
    public static CrispMarkdownPlugin createWithColors(@NonNull Context context, int primaryColor, int secondaryColor) {
        return new CrispMarkdownPlugin(context, primaryColor, secondaryColor);
    }

    @Override
    public void configureConfiguration(@NonNull e_2 builder) {
        // MarkdownFactory fills in a default l_2 only while this field is still null, so the
        // resolver set here is kept.
        builder.f = new ScalingImageSizeResolver();
    }

    @Override
    public void configureSpansFactory(@NonNull i_2 registry) {
        // Replace ImageSpanFactory to support video links
        ImageSpanFactory spanFactory = new ImageSpanFactory(this.contextRef.get());
        g_2 builder = (g_2) registry;
        // The same factory serves both node classes; ImageNodeVisitor looks up the VideoLink
        // entry, and without it images fall back to default rendering.
        builder.a(Image.class, spanFactory);
        builder.a(VideoLink.class, spanFactory);
    }

    @Override
    public void configureTheme(@NonNull yf.e_2 builder) {
        builder.k = 0;

        builder.a = this.secondaryColor;
        builder.d = this.backgroundColor;
        builder.f = this.primaryColor;

        builder.h = this.backgroundColor;
        builder.g = this.primaryColor;
        builder.i = this.backgroundColor;
    }

    @Override
    public void configureVisitor(@NonNull j_2 builder) {
        ImageNodeVisitor visitor = new ImageNodeVisitor();
        xf.m_2 visitors = (xf.m_2) builder;
        visitors.a(Image.class, visitor);
        // Routes both plain Image and VideoLink nodes through ImageNodeVisitor.renderImage.
        visitors.a(VideoLink.class, visitor);
    }
}
