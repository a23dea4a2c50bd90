/*
 * Builds the span for Image and VideoLink nodes from the properties ImageNodeVisitor stored: the
 * destination, the video flag and the block flag. It wraps the destination in a
 * RoundedImageDrawable with a 4 dp corner radius and an optional play-button bitmap. It returns an
 * io.noties.markwon.image.f_2 built from config.a, that drawable and the block flag.
 */
package im.crisp.client.internal.image2;

import a0.h_2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import h0.i_2;

import im.crisp.client.internal.permission.ResourceUtils;

import xf.f_2;
import xf.q_2;

/**
 * Image span factory using a rounded corner drawable, with a play button overlay for video links.
 */
public final class ImageSpanFactory extends zf.a_2 {

    private final BitmapDrawable playButton;
    private final int cornerRadius;

    public ImageSpanFactory(@NonNull Context context) {
        super(9);
        // Converted to pixels once, so every drawable built by this factory shares the same
        // radius.
        this.cornerRadius = ResourceUtils.dpToPx(context, 4);

        int playButtonResource = ResourceUtils.getDrawableId(context, "crisp_play_button");
        BitmapDrawable playButton = null;
        // A resource id of 0 is treated as no play button, and playButton stays null.
        if (playButtonResource != 0) {
            playButton = (BitmapDrawable) i_2.a(context.getResources(), playButtonResource, null);
        }
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public Object getSpans(@NonNull f_2 config, @NonNull q_2 props) {
        String destination = (String) com.bumptech.glide.d_2.i.a(props);
        we.f_2 renderProps = (we.f_2) props;
        // The image size property is not passed to the drawable
        h_2.r(renderProps.a.get(com.bumptech.glide.d_2.k));
        RoundedImageDrawable drawable = new RoundedImageDrawable(
                destination,
                config.b,
                config.f,
                null,
                this.cornerRadius,
                (Boolean) renderProps.a.get(ImageKeys.IMAGE_IS_VIDEO_KEY),
                this.playButton
        );
        // A missing block flag defaults to false; ImageNodeVisitor sets it true only when the
        // image's parent is a Link.
        Object isBlock = renderProps.a.get(com.bumptech.glide.d_2.j);

        return new io.noties.markwon.image.f_2(
                config.a,
                drawable,
                (Boolean) (isBlock != null ? isBlock : Boolean.FALSE)
        );
    }
}
