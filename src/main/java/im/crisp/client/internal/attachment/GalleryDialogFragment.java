/*
 * Shows one conversation image in a dialog. newInstance stores the MediaItem on the fragment, and
 * onCreateView builds an image view, starts a Glide load of the item's URL, and hands it a target
 * that sets the drawable it receives or clears it to null.
 */
package im.crisp.client.internal.attachment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import im.crisp.client.internal.image.ImageTarget;
import im.crisp.client.internal.media.MediaItem;

/** The gallery: shows one image of the conversation, loaded through Glide. */
public final class GalleryDialogFragment extends DialogFragment {
    /**
     * Set only by newInstance, as a plain field rather than in the arguments bundle, and read
     * directly by onCreateView; the fragment has to be created through newInstance.
     */
    private MediaItem item;

    public static GalleryDialogFragment newInstance(MediaItem item) {
        GalleryDialogFragment dialog = new GalleryDialogFragment();
        dialog.item = item;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatImageView image = new AppCompatImageView(requireContext());
        // The URL also serves as the image's content description.
        image.setContentDescription(item.getUrl());
        e8.a_2 request = Glide.get(requireContext()).load(new GlideUrl(item.getUrl()));
        request.into(new ImageTarget(image, request) {
            @Override
            public void onClear(AppCompatImageView view) {
                view.setImageDrawable(null);
            }

            @Override
            public void setDrawable(AppCompatImageView view, Drawable drawable) {
                view.setImageDrawable(drawable);
            }
        });
        return image;
    }
}
