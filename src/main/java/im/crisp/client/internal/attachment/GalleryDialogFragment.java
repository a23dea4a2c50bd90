package im.crisp.client.internal.attachment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.internal.media.MediaItem;

/** The gallery: shows one image of the conversation. */
public final class GalleryDialogFragment extends DialogFragment {
    private MediaItem item;

    public static GalleryDialogFragment newInstance(MediaItem item) {
        GalleryDialogFragment dialog = new GalleryDialogFragment();
        dialog.item = item;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatImageView image = new AppCompatImageView(requireContext());
        image.setContentDescription(item.getUrl());
        return image;
    }
}
