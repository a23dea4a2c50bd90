/*
 * Hosts the chat screen: a header, a helpdesk and a chat child fragment, channels, feedback and
 * media panes added on demand, a gallery dialog, and a connecting dialog in the parent manager
 * that handleSessionJoined dismisses. Bus events arrive through the ChatEventListener it owns and
 * reach the private methods here through the static call* wrappers. Child changes are built as
 * BackStackRecord transactions. Work that needs the committed fragments, such as header titles,
 * helpdesk payloads and the coded HostAction follow-ups, is attached with runOnCommit. The
 * hide*Later methods post a HostAction after a theme motion duration.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.SMARTXAAS.PlayPerk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.internal.bus.ChatEvents;
import im.crisp.client.internal.channel.ChannelModel.ChannelItem;
import im.crisp.client.internal.attachment.ConfirmDialogFragment;
import im.crisp.client.internal.attachment.DebugSheetFragment;
import im.crisp.client.internal.attachment.GalleryDialogFragment;
import im.crisp.client.internal.attachment.ConnectingDialogFragment;
import im.crisp.client.internal.media.MediaItem;
import im.crisp.client.internal.model.TypingEvent.HelpdeskPayload;
import im.crisp.client.internal.theme.ThemeUtils;
import im.crisp.client.internal.permission.FragmentUtils;

import java.util.List;

public final class ChatHostFragment extends Fragment {
    /**
     * Tags for the fixed child fragments, looked up with findFragmentByTag; the channels, feedback
     * and media panes are added without tags and found by container id instead.
     */
    private static final String HEADER_TAG = "im.crisp.client.header";
    private static final String CHAT_TAG = "im.crisp.client.chat";
    private static final String HELPDESK_TAG = "im.crisp.client.helpdesk";
    private static final String GALLERY_TAG = "im.crisp.client.gallery";
    /**
     * Shared by the connecting and confirm dialogs in the parent manager; removeDialog runs before
     * either is shown, so a new one replaces the old under this tag.
     */
    private static final String DIALOG_TAG = "im.crisp.client.dialog";

    /**
     * Assigned in onCreateView; the show, hide and delayed-hide helpers assume the view has been
     * created.
     */
    private FrameLayout channelsContainer;
    private FrameLayout feedbackContainer;
    private FrameLayout mediaContainer;

    /**
     * Zero means no theme recorded yet; the first applyThemeIfChanged call stores the current id
     * and later calls compare against it.
     */
    private int chatTheme = 0;

    /**
     * Created with this fragment and reused across start/stop cycles; registration is toggled, not
     * the instance.
     */
    private final ChatEvents.Listener eventListener = new ChatEventListener(this);

    // Static entry points to the private actions
    public static void callShowChannelsContainer(ChatHostFragment fragment) {
        // Forwarders into private methods; they add no checks of their own, so each target's own
        // guards are the only ones applied.
        fragment.showChannelsContainer();
    }

    public static void callHideMediaContainer(ChatHostFragment fragment) {
        fragment.hideMediaContainer();
    }

    public static void callHideFeedbackLater(ChatHostFragment fragment) {
        fragment.hideFeedbackLater();
    }

    public static void callHideMediaLater(ChatHostFragment fragment) {
        fragment.hideMediaLater();
    }

    public static void callOpenDebugSheet(ChatHostFragment fragment, View view) {
        fragment.openDebugSheet(view);
    }

    public static void callHideChannelsLater(ChatHostFragment fragment) {
        fragment.hideChannelsLater();
    }

    public static void callHideChannelsContainer(ChatHostFragment fragment) {
        fragment.hideChannelsContainer();
    }

    public static void callShowFeedbackContainer(ChatHostFragment fragment) {
        fragment.showFeedbackContainer();
    }

    public static void callShowMediaContainer(ChatHostFragment fragment) {
        fragment.showMediaContainer();
    }

    public static void callHideFeedbackContainer(ChatHostFragment fragment) {
        fragment.hideFeedbackContainer();
    }

    public static void callDismissGallery(ChatHostFragment fragment) {
        fragment.dismissGallery();
    }

    public static void callRemoveChannelsFragment(ChatHostFragment fragment) {
        fragment.removeChannelsFragment();
    }

    public static void callToggleFeedbackFragment(ChatHostFragment fragment) {
        fragment.toggleFeedbackFragment();
    }

    public static void callRemoveMediaFragment(ChatHostFragment fragment) {
        fragment.removeMediaFragment();
    }

    public static void callToggleMediaFragment(ChatHostFragment fragment) {
        fragment.toggleMediaFragment();
    }

    public static void callDismissDialog(ChatHostFragment fragment) {
        fragment.dismissDialog();
    }

    public static void callRemoveFeedbackFragment(ChatHostFragment fragment) {
        fragment.removeFeedbackFragment();
    }

    public static void callApplyThemeIfChanged(ChatHostFragment fragment) {
        fragment.applyThemeIfChanged();
    }

    public static void callShowGalleryFragment(ChatHostFragment fragment, MediaItem item) {
        fragment.showGalleryFragment(item);
    }

    public static void callShowConfirm(ChatHostFragment fragment, Runnable onConfirm) {
        fragment.showConfirm(onConfirm);
    }

    public static void callShowChannelsFragment(ChatHostFragment fragment, List channels) {
        fragment.showChannelsFragment(channels);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(im.crisp.client.R.layout.crisp_sdk_fragment_content, container, false);

        channelsContainer = view.findViewById(im.crisp.client.R.id.crisp_sdk_fragment_channels_placeholder);
        mediaContainer    = view.findViewById(im.crisp.client.R.id.crisp_sdk_fragment_media_placeholder);
        feedbackContainer = view.findViewById(im.crisp.client.R.id.crisp_sdk_fragment_feedback_placeholder);

        FloatingActionButton fab = view.findViewById(im.crisp.client.R.id.crisp_sdk_fab_debug);
        // The debug button starts hidden, but its click listener is set anyway, so making the
        // button visible is enough to make it respond.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new DebugClickListener(2, this));

        // On recreation the child manager restores header, helpdesk and chat itself; adding them
        // again would place duplicates in the containers.
        if (savedInstanceState == null) {
            addInitialFragments();
        }

        // Runs on every view creation: the first call only records the theme id, and a later one
        // may recreate or refresh the ChatActivity.
        applyThemeIfChanged();
        // A fresh connecting dialog is shown for every new view; showDialog removes any dialog
        // already under DIALOG_TAG first.
        showDialog();

        return view;
    }

    private void showMediaContainer() {
        mediaContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ties event handling to the started state; events sent while stopped do not reach this
        // listener.
        ChatEvents.getInstance().register(eventListener);
    }

    private void hideChannelsContainer() {
        channelsContainer.setVisibility(View.GONE);
    }

    private void showDialog() {
        // The dialog lives in the parent manager beside this fragment, not among its children, so
        // dismissDialog and showConfirm look it up there too.
        FragmentManager fm = getParentFragmentManager();
        removeDialog(fm);
        ConnectingDialogFragment dialog = ConnectingDialogFragment.newInstance();
        dialog.show(fm, DIALOG_TAG);
    }

    private void hideMediaLater() {
        // The delay comes from the theme's motionDurationShort4; getInt returns 200 ms when the
        // theme does not define it, and the TypedArray is recycled after reading.
        TypedArray ta = mediaContainer.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.motionDurationShort4});
        int duration = ta.getInt(0, 200);
        ta.recycle();
        // HostAction code 6 runs on the container's queue once that delay has passed.
        mediaContainer.postDelayed(new HostAction(this, 6), duration);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops bus callbacks before the fragment leaves the
        // started state.
        ChatEvents.getInstance().unregister(eventListener);
        super.onStop();
    }

    private boolean hasMediaFragment() {
        return getChildFragmentManager().findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_media_placeholder) != null;
    }

    public void openGame() {
        // Goes through the chat path with nickname null and a fixed URL in the session slot.
        updateChatFragments(false, null, "https://game.crisp.chat/");
    }

    private void removeFeedbackFragment() {
        FragmentManager fm = getChildFragmentManager();
        // Returns without change when fm.P() is true; the same guard comes before each child
        // transaction in this class.
        if (fm.P()) return;

        // Found by container id because the pane was added without a tag.
        Fragment fragment = fm.findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_feedback_placeholder);
        if (fragment != null) {
            BackStackRecord transaction = new BackStackRecord(fm);
            transaction.j(fragment);
            // HostAction code 2 runs only after this transaction commits.
            transaction.runOnCommit(new HostAction(this, 2));
            transaction.f();
        } else {
            // With no fragment present, the empty container is hidden directly and no transaction
            // is made.
            feedbackContainer.setVisibility(View.GONE);
        }
    }

    private boolean hasFeedbackFragment() {
        return getChildFragmentManager().findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_feedback_placeholder) != null;
    }

    private void removeMediaFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        Fragment fragment = fm.findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_media_placeholder);
        if (fragment != null) {
            BackStackRecord transaction = new BackStackRecord(fm);
            transaction.j(fragment);
            transaction.runOnCommit(new HostAction(this, 4));
            transaction.f();
        } else {
            mediaContainer.setVisibility(View.GONE);
        }
    }

    private void removeChannelsFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        Fragment fragment = fm.findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_channels_placeholder);
        if (fragment != null) {
            BackStackRecord transaction = new BackStackRecord(fm);
            transaction.j(fragment);
            transaction.runOnCommit(new HostAction(this, 3));
            transaction.f();
        } else {
            channelsContainer.setVisibility(View.GONE);
        }
    }

    private void hideFeedbackContainer() {
        feedbackContainer.setVisibility(View.GONE);
    }

    private void updateHelpdeskFragments(boolean reset, HelpdeskPayload payload) {
        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        BackStackRecord transaction = new BackStackRecord(fm);
        // Chat gets op i only while visible and helpdesk gets k only while not visible, so a
        // repeated call queues nothing for fragments already in that state.
        Fragment chat = fm.findFragmentByTag(CHAT_TAG);
        if (chat != null && chat.isVisible()) {
            transaction.i(chat);
        }

        Fragment helpdesk = fm.findFragmentByTag(HELPDESK_TAG);
        // instanceof also rejects null; without a helpdesk no state callback is scheduled, but the
        // transaction still commits any chat op.
        if (helpdesk instanceof HelpdeskFragment) {
            if (!helpdesk.isVisible()) {
                transaction.k(helpdesk);
            }
            Fragment header = fm.findFragmentByTag(HEADER_TAG);
            // Deferred to commit so the reset or payload reaches the helpdesk after the fragment
            // changes apply; header may be null here, and applyHelpdeskState checks its type.
            transaction.runOnCommit(() -> applyHelpdeskState(reset, helpdesk, payload, header));
        }

        transaction.f();
    }

    private void applyThemeIfChanged() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = requireContext();

        // Example: with chatTheme 0 and getThemeId returning 7, the field becomes 7 and nothing
        // else happens; a later call seeing 9 recreates the activity, one seeing 7 refreshes it.
        // If getThemeId returns 0, the next call records again instead of comparing.
        if (chatTheme == 0) {
            chatTheme = ThemeUtils.getThemeId(context);
            return;
        }

        Activity activity = getActivity();
        // Only a ChatActivity is recreated or refreshed; any other host activity is left as it is.
        if (activity instanceof ChatActivity) {
            if (ThemeUtils.getThemeId(context) != chatTheme) {
                // The connecting dialog is dismissed before recreate. The new view shows a fresh one
                // through showDialog.
                dismissDialog();
                activity.recreate();
            } else {
                ((ChatActivity) activity).refresh();
            }
        }
    }

    /**
     * Branch order matters: reset wins over any nickname or session. Nickname plus session opens
     * that conversation, and a session alone starts a new one showing it. With neither, the header
     * reflects the chat fragment's connection state. Example: openGame passes nickname null and a
     * URL as session, which lands in the new-conversation branch that shows the game.
     */
    private static void applyChatState(boolean reset, Fragment chat, Fragment header, String nickname, String session) {
        if (reset) {
            ((ChatFragment) chat).clearConversation();
            ((HeaderFragment) header).selectTab(HeaderFragment.Tab.CHAT);
        } else if (nickname != null && session != null) {
            ((ChatFragment) chat).openConversation(session);
            ((HeaderFragment) header).setTitle(nickname);
        } else if (session != null) {
            ((ChatFragment) chat).showGame(session);
            ((HeaderFragment) header).showWaiting();
        } else {
            ChatFragment chatFragment = (ChatFragment) chat;
            // Connected is tested before waiting, so a chat reporting both shows online.
            if (chatFragment.isConnected()) {
                ((HeaderFragment) header).showOnline();
            } else if (chatFragment.isWaiting()) {
                ((HeaderFragment) header).showWaiting();
            } else {
                ((HeaderFragment) header).selectTab(HeaderFragment.Tab.CHAT);
            }
        }
    }

    public void refreshChat(boolean reset) {
        // Null nickname and session leave only the reset flag to choose the branch in
        // applyChatState.
        updateChatFragments(reset, null, null);
    }

    private void showFeedbackContainer() {
        feedbackContainer.setVisibility(View.VISIBLE);
    }

    public void openHelpdeskWith(@NonNull HelpdeskPayload payload) {
        updateHelpdeskFragments(false, payload);
    }

    private void showGalleryFragment(@NonNull MediaItem item) {
        if (!FragmentUtils.isFragmentActive(this)) return;

        FragmentManager fm = getChildFragmentManager();
        // A gallery already under GALLERY_TAG blocks a second one, so repeated opens are ignored;
        // this dialog lives in the child manager, unlike the connecting dialog.
        if (!fm.P() && fm.findFragmentByTag(GALLERY_TAG) == null) {
            GalleryDialogFragment dialog = GalleryDialogFragment.newInstance(item);
            dialog.show(fm, GALLERY_TAG);
        }
    }

    private void dismissGallery() {
        if (!FragmentUtils.isFragmentActive(this)) return;

        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        Fragment dialog = fm.findFragmentByTag(GALLERY_TAG);
        // instanceof also covers the case where no gallery is showing.
        if (dialog instanceof GalleryDialogFragment) {
            ((GalleryDialogFragment) dialog).dismiss();
        }
    }

    private void dismissDialog() {
        // getParentFragmentManager throws IllegalStateException when the fragment has no manager,
        // so unattached calls return first.
        if (!isAdded()) return;

        FragmentManager fm = getParentFragmentManager();
        if (fm.P()) return;

        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(DIALOG_TAG);
        // Only the connecting dialog is dismissed; a confirm dialog under the same tag stays open.
        if (dialog instanceof ConnectingDialogFragment) {
            dialog.dismiss();
        }
    }

    private void showConfirm(Runnable onConfirm) {
        if (!FragmentUtils.isFragmentActive(this)) return;

        FragmentManager fm = getParentFragmentManager();
        if (fm.P()) return;

        // Clears whatever dialog holds DIALOG_TAG, such as the connecting one, so the confirm
        // dialog takes over the tag.
        removeDialog(fm);

        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                new ConfirmDialogFragment.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Runs the caller's action exactly as given.
                        onConfirm.run();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling finishes the whole activity; getActivity is null once the
                        // fragment is detached, and then nothing happens.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
        );
        dialog.show(fm, DIALOG_TAG);
    }

    private void addInitialFragments() {
        if (!FragmentUtils.isFragmentActive(this)) return;

        FragmentManager fm = getChildFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fm);
        // Header, helpdesk and chat all go into one transaction, so they appear together on
        // commit.
        transaction.doAddOp(im.crisp.client.R.id.crisp_sdk_fragment_header_placeholder, new HeaderFragment(), HEADER_TAG, 1);

        HelpdeskFragment helpdesk = new HelpdeskFragment();
        transaction.doAddOp(im.crisp.client.R.id.crisp_sdk_fragment_content_placeholder, helpdesk, HELPDESK_TAG, 1);
        // The helpdesk is added and passed to i in the same transaction before chat is added into
        // the same content container.
        transaction.i(helpdesk);

        transaction.doAddOp(im.crisp.client.R.id.crisp_sdk_fragment_content_placeholder, new ChatFragment(), CHAT_TAG, 1);
        transaction.f();
    }

    private void openDebugSheet(View view) {
        if (FragmentUtils.isFragmentActive(this)) {
            DialogFragment sheet = DebugSheetFragment.newInstance();
            // Shown with a null tag, so the sheet cannot be found later by tag.
            sheet.show(getParentFragmentManager(), null);
        }
    }

    /**
     * Removes the dialog tagged DIALOG_TAG if one exists, committing with an unnamed back-stack
     * entry. This is the same check and fields that addToBackStack(null) would set.
     */
    private void removeDialog(@NonNull FragmentManager fm) {
        BackStackRecord transaction = new BackStackRecord(fm);
        Fragment dialog = fm.findFragmentByTag(DIALOG_TAG);
        // With no tagged dialog the method returns before touching back-stack fields, so nothing
        // is committed.
        if (dialog != null) {
            transaction.j(dialog);
        } else {
            return;
        }
        // Adds the transaction to the back stack without a name
        if (!transaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.mAddToBackStack = true;
        transaction.mName = null;
        transaction.f();
    }

    public void openChatWith(@NonNull String nickname, @NonNull String session) {
        // Both strings non-null select the branch that opens the session and sets the header
        // title.
        updateChatFragments(false, nickname, session);
    }

    private void hideFeedbackLater() {
        Context ctx = feedbackContainer.getContext();
        TypedArray ta = ctx.getTheme().obtainStyledAttributes(new int[]{R.attr.motionDurationShort4});
        int duration = ta.getInt(0, 200);
        ta.recycle();
        feedbackContainer.postDelayed(new HostAction(this, 1), duration);
    }

    private void showFeedbackFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        // An existing pane is only made visible again; otherwise a new FeedbackFragment is added
        // and HostAction code 8 follows the commit.
        if (fm.findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_feedback_placeholder) != null) {
            feedbackContainer.setVisibility(View.VISIBLE);
        } else {
            BackStackRecord transaction = new BackStackRecord(fm);
            transaction.doAddOp(im.crisp.client.R.id.crisp_sdk_fragment_feedback_placeholder, new FeedbackFragment(), null, 1);
            transaction.runOnCommit(new HostAction(this, 8));
            transaction.f();
        }
    }

    private void showChannelsFragment(@NonNull List<ChannelItem> channels) {
        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        if (fm.findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_channels_placeholder) != null) {
            channelsContainer.setVisibility(View.VISIBLE);
        } else {
            BackStackRecord transaction = new BackStackRecord(fm);
            // The channel list reaches a new ChannelsFragment only when none is present; if one
            // already exists, the list passed here is not given to it.
            transaction.doAddOp(im.crisp.client.R.id.crisp_sdk_fragment_channels_placeholder, new ChannelsFragment(channels), null, 1);
            transaction.runOnCommit(new HostAction(this, 9));
            transaction.f();
        }
    }

    private void showMediaFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        if (fm.findFragmentById(im.crisp.client.R.id.crisp_sdk_fragment_media_placeholder) != null) {
            mediaContainer.setVisibility(View.VISIBLE);
        } else {
            BackStackRecord transaction = new BackStackRecord(fm);
            // As with feedback and channels, the coded HostAction runs after the add commits.
            transaction.doAddOp(im.crisp.client.R.id.crisp_sdk_fragment_media_placeholder, new MediaFragment(), null, 1);
            transaction.runOnCommit(new HostAction(this, 5));
            transaction.f();
        }
    }

    public void showHelpdesk(boolean reset) {
        updateHelpdeskFragments(reset, null);
    }

    private void updateChatFragments(boolean reset, String nickname, String session) {
        // Unlike updateHelpdeskFragments, this path also checks isFragmentActive before using the
        // child manager.
        if (!FragmentUtils.isFragmentActive(this)) return;

        FragmentManager fm = getChildFragmentManager();
        if (fm.P()) return;

        BackStackRecord transaction = new BackStackRecord(fm);
        Fragment helpdesk = fm.findFragmentByTag(HELPDESK_TAG);
        if (helpdesk != null && helpdesk.isVisible()) {
            transaction.i(helpdesk);
        }

        Fragment chat = fm.findFragmentByTag(CHAT_TAG);
        if (chat instanceof ChatFragment) {
            if (!chat.isVisible()) {
                transaction.k(chat);
            }
            Fragment header = fm.findFragmentByTag(HEADER_TAG);
            // The callback is scheduled only when chat and header have the expected types, since
            // applyChatState casts both.
            if (header instanceof HeaderFragment) {
                transaction.runOnCommit(() -> applyChatState(reset, chat, header, nickname, session));
            }
        }

        transaction.f();
    }

    private void toggleFeedbackFragment() {
        // Whether a fragment is in the placeholder decides the direction: present means remove,
        // absent means add.
        if (hasFeedbackFragment()) {
            removeFeedbackFragment();
        } else {
            showFeedbackFragment();
        }
    }

    private void toggleMediaFragment() {
        if (hasMediaFragment()) {
            removeMediaFragment();
        } else {
            showMediaFragment();
        }
    }

    private void hideMediaContainer() {
        mediaContainer.setVisibility(View.GONE);
    }

    private void showChannelsContainer() {
        channelsContainer.setVisibility(View.VISIBLE);
    }

    private void hideChannelsLater() {
        Context ctx = channelsContainer.getContext();
        // Channels use the shorter motionDurationShort3 with a 150 ms fallback, against 200 ms for
        // media and feedback.
        TypedArray ta = ctx.getTheme().obtainStyledAttributes(new int[]{R.attr.motionDurationShort3});
        int duration = ta.getInt(0, 150);
        ta.recycle();
        channelsContainer.postDelayed(new HostAction(this, 7), duration);
    }

    private static void applyHelpdeskState(boolean reset, Fragment helpdesk, HelpdeskPayload payload, Fragment header) {
        // Reset takes precedence over a payload, and with neither only the tab changes; for
        // example, showHelpdesk(true) resets, while openHelpdeskWith passes reset false with its
        // payload.
        if (reset) {
            ((HelpdeskFragment) helpdesk).reset();
        } else if (payload != null) {
            ((HelpdeskFragment) helpdesk).setPayload(payload);
        }

        // Checked here because updateHelpdeskFragments schedules this callback without verifying
        // the header's type.
        if (header instanceof HeaderFragment) {
            ((HeaderFragment) header).selectTab(HeaderFragment.Tab.HELPDESK);
        }
    }
}
