/*
 * Hosts the conversation screen, built in code in onCreateView. The attach button shows
 * AttachmentDialogFragment as a child, and its choice comes back through a fragment result
 * listener to onAttachment. The camera first goes through PermissionHelper, while photo and file
 * go straight to the activity-result picker, and onPicked reports the picked address on the status
 * line. onCreate adds the fragment to PermissionHelper, onResume asks it for pending results, and
 * onDestroy removes it. clearConversation, openConversation, showNewConversation and showGame set
 * session and waiting, which isConnected and isWaiting report.
 */
package im.crisp.client.internal.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.ActivityResult;
import app.result.IntentResultContract;

import im.crisp.client.R;
import im.crisp.client.internal.attachment.AttachmentDialogFragment;
import im.crisp.client.internal.data.ClientConfiguration;
import im.crisp.client.internal.markdown.MarkdownFactory;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.PermissionHelper;
import im.crisp.client.internal.theme.ThemeUtils;

import java.util.Map;

/**
 * The conversation: its state line, the welcome message of the loaded settings (Markdown), the
 * game view, and the attach button. The attachment sheet's
 * choice opens the camera (once its permission is granted) or a photo or file picker.
 */
public final class ChatFragment extends Fragment {
    /**
     * The tag under which the attachment sheet is shown in the child fragment manager.
     */
    private static final String ATTACHMENT_TAG = "im.crisp.client.attachment";

    /**
     * Registered in a field initializer, so it is in place before the fragment is created, as
     * registerForActivityResult requires.
     */
    private final f.c_2 picker = registerForActivityResult(new IntentResultContract(), this::onPicked);
    /** Kept here because PermissionHelper holds its callback only weakly. */
    private final PermissionHelper.PermissionCallback cameraCallback = this::onCameraPermission;
    private TextView status;
    private TextView welcome;
    private xf.c_2 markdown;
    private WebView game;
    /**
     * Null while no conversation is open; isConnected reads it.
     */
    private String session;
    /**
     * Set by showNewConversation and showGame, and cleared by clearConversation and
     * openConversation.
     */
    private boolean waiting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PermissionHelper.getInstance().addFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(context);
        layout.addView(status);
        welcome = new TextView(context);
        welcome.setBackgroundColor(Color.rgb(0xEC, 0xEF, 0xF1));
        layout.addView(welcome);
        int primary = ThemeUtils.getPrimaryColor(context);
        markdown = MarkdownFactory.create(context, welcome, primary, primary);
        Button attach = new Button(context);
        attach.setText("Attach");
        attach.setOnClickListener(v -> AttachmentDialogFragment.newInstance().show(getChildFragmentManager(), ATTACHMENT_TAG));
        layout.addView(attach);
        game = new WebView(context);
        game.setVisibility(View.GONE);
        layout.addView(game, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Listens on the child manager, the same one the sheet is shown in, and is tied to this
        // fragment's lifecycle; a missing extra reads as 0.
        getChildFragmentManager().setFragmentResultListener(AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE, this,
                (key, result) -> onAttachment(result.getInt(AttachmentDialogFragment.RESULT_EXTRA)));
        // Must run after status, welcome and game exist, because it writes to all three; it also
        // fills the welcome text from the loaded settings.
        clearConversation();
        return layout;
    }

    /** Back from the app's settings page: a pending permission request gets its answer. */
    @Override
    public void onResume() {
        PermissionHelper.getInstance().notifyResults(this);
    }

    @Override
    public void onDestroy() {
        PermissionHelper.getInstance().removeFragment(this);
    }

    private void onAttachment(int choice) {
        if (choice == AttachmentDialogFragment.RESULT_CAMERA) {
            Context context = requireContext();
            PermissionHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    context.getString(R.string.crisp_sdk_permission_camera_title), context.getString(R.string.crisp_sdk_permission_camera_why),
                    ThemeUtils.getPrimaryColor(context), cameraCallback);
        } else if (choice == AttachmentDialogFragment.RESULT_PHOTO) {
            // ACTION_GET_CONTENT with a MIME filter: images only here, any type for files. Any
            // other choice value does nothing.
            picker.a(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        } else if (choice == AttachmentDialogFragment.RESULT_FILE) {
            picker.a(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
        }
    }

    private void onCameraPermission(Map<String, Boolean> result) {
        // A missing or null entry counts as a refusal, and a refusal does nothing.
        if (Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA))) {
            picker.a(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        }
    }

    private void onPicked(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled picker, or a result without a data URI, leaves the status line unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            status.setText("Attached " + data.getData());
        }
    }

    public void clearConversation() {
        session = null;
        waiting = false;
        game.setVisibility(View.GONE);
        status.setText("No conversation yet");
        SettingsEvent settings = ClientConfiguration.getInstance().getSettings();
        String message = settings != null ? settings.getWelcome() : null;
        // A null welcome hides its view, and setMarkdown runs only when there is text to show.
        welcome.setVisibility(message != null ? View.VISIBLE : View.GONE);
        if (message != null) markdown.setMarkdown(welcome, message);
    }

    public void openConversation(String session) {
        this.session = session;
        waiting = false;
        status.setText("Conversation " + session);
    }

    public void showNewConversation() {
        waiting = true;
        status.setText("New conversation");
    }

    /** Starts a new conversation that shows the game at the given address. */
    public void showGame(String url) {
        // Sets waiting and the status line first, then shows the game view and loads the address.
        showNewConversation();
        game.setVisibility(View.VISIBLE);
        game.loadUrl(url);
    }

    /**
     * True whenever a non-null session has been stored by openConversation; clearConversation sets
     * it back to false.
     */
    public boolean isConnected() {
        return session != null;
    }

    public boolean isWaiting() {
        return waiting;
    }
}
