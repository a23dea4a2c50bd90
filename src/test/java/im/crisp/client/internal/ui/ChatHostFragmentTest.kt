/*
 * Drives ChatHostFragment inside a Robolectric ChatActivity: its child fragments, the start
 * dialog, its public calls and the ChatEvents it reacts to. activity, host and children are
 * getters rather than stored values, because one test makes the activity recreate itself and later
 * lookups must reach the new instance. send dispatches an event and then idles, so the host's
 * fragment transactions are committed before any assertion. tearDown takes the activity down only
 * if it is not already destroyed, and clears the shared settings.
 */
package im.crisp.client.internal.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import im.crisp.client.R
import im.crisp.client.external.ChatActivity
import im.crisp.client.internal.attachment.ConfirmDialogFragment
import im.crisp.client.internal.attachment.GalleryDialogFragment
import im.crisp.client.internal.attachment.ConnectingDialogFragment
import im.crisp.client.internal.bus.ChatEvents
import im.crisp.client.internal.channel.ChannelModel.ChannelItem
import im.crisp.client.internal.data.ClientConfiguration
import im.crisp.client.internal.error.ApiException
import im.crisp.client.internal.media.MediaItem
import im.crisp.client.internal.model.TypingEvent.HelpdeskPayload
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent
import im.crisp.client.internal.network.events.inbound.SettingsEvent
import im.crisp.client.internal.settings.Loopback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatHostFragmentTest {
    private val controller: ActivityController<ChatActivity> = Robolectric.buildActivity(ChatActivity::class.java).setup()
    private val activity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ChatHostFragment
    private val children get() = host.childFragmentManager

    @After
    fun tearDown() {
        if (!activity.isDestroyed) controller.pause().stop().destroy()
        ClientConfiguration.getInstance().settings = null
    }

    /**
     * idleFor(0) runs only tasks already due; a positive delay moves the clock forward, which the
     * panel tests use to step through hide delays.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun send(event: ChatEvents.Event) = ChatEvents.getInstance().dispatch(event).also { idle() }
    /**
     * Reads a fragment whose root is a TextView, or otherwise the first child of its root group.
     */
    private fun text(f: Fragment?) = (f!!.view as? TextView ?: (f.view as ViewGroup).getChildAt(0) as TextView).text.toString()
    private fun header() = children.findFragmentByTag("im.crisp.client.header")!!.view as ViewGroup
    private fun status() = (header().getChildAt(1) as TextView).text.toString()
    private fun container(id: Int) = host.view!!.findViewById<View>(id)!!
    /**
     * The header's third child holds two buttons: the first toggles Media, and the second is used
     * for any other name, Feedback here.
     */
    private fun toggle(name: String) = ((header().getChildAt(2) as ViewGroup).getChildAt(if (name == "Media") 0 else 1) as Button).performClick().also { idle() }

    @Test
    fun startShowsHeaderChatAndStartDialogUntilTheSessionIsJoined() {
        // At start the chat is visible, the helpdesk is hidden, and the connecting dialog shows
        // without adding a back stack entry.
        assertTrue(children.findFragmentByTag("im.crisp.client.chat")!!.isVisible)
        assertFalse(children.findFragmentByTag("im.crisp.client.helpdesk")!!.isVisible)
        assertEquals("Chat", status())
        val dialog = activity.supportFragmentManager.findFragmentByTag("im.crisp.client.dialog") as ConnectingDialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        // Joining a session dismisses the start dialog and hides feedback; with an empty back
        // stack, back then finishes the activity.
        send { it.onSessionJoinedEvent(SessionJoinedEvent(SessionJoinedEvent.Session(true))) }
        assertNull(activity.supportFragmentManager.findFragmentByTag("im.crisp.client.dialog"))
        assertEquals(View.GONE, container(R.id.crisp_sdk_fragment_feedback_placeholder).visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun publicCallsSwitchBetweenChatAndHelpdesk() {
        // openChatWith puts the name in the header and the session in the chat text;
        // refreshChat(false) then sets the status to Online.
        host.openChatWith("Ann", "session-1"); idle()
        assertEquals("Ann", (header().getChildAt(0) as TextView).text.toString())
        assertEquals("Conversation session-1", text(children.findFragmentByTag("im.crisp.client.chat")))
        host.refreshChat(false); idle()
        assertEquals("Online", status())

        // openHelpdeskWith hides the chat and shows the payload title; showHelpdesk(true) then
        // replaces that title with Helpdesk.
        host.openHelpdeskWith(HelpdeskPayload("Refunds")); idle()
        assertFalse(children.findFragmentByTag("im.crisp.client.chat")!!.isVisible)
        assertEquals("Refunds", text(children.findFragmentByTag("im.crisp.client.helpdesk")))
        assertEquals("Helpdesk", status())
        host.showHelpdesk(true); idle()
        assertEquals("Helpdesk", text(children.findFragmentByTag("im.crisp.client.helpdesk")))

        // openGame shows the chat again and loads a page into its fourth child, a WebView;
        // refreshChat(true) then resets the conversation text and the status.
        host.openGame(); idle()
        val chat = children.findFragmentByTag("im.crisp.client.chat")!!.view as ViewGroup
        assertTrue(chat.isShown)
        assertEquals("https://game.crisp.chat/", shadowOf(chat.getChildAt(3) as android.webkit.WebView).lastLoadedUrl)
        assertEquals("Waiting for a reply", status())
        host.refreshChat(true); idle()
        assertEquals("No conversation yet", text(children.findFragmentByTag("im.crisp.client.chat")))
        assertEquals("Chat", status())
    }

    @Test
    fun panelTogglesShowAndHideThemAfterTheMotionDelay() {
        val media = container(R.id.crisp_sdk_fragment_media_placeholder)
        toggle("Media")
        assertEquals(View.VISIBLE, media.visibility)
        assertEquals("Media", text(children.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder)))
        // A second toggle removes the media fragment at once but leaves its container visible for
        // 200 ms.
        toggle("Media")
        assertNull(children.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder))
        // Still visible at 180 ms and gone after 20 more, so the hide lands exactly at 200 ms.
        idle(180)
        assertEquals(View.VISIBLE, media.visibility)
        idle(20)
        assertEquals(View.GONE, media.visibility)

        val feedback = container(R.id.crisp_sdk_fragment_feedback_placeholder)
        toggle("Feedback")
        assertEquals(View.VISIBLE, feedback.visibility)
        // Joining a session also hides an open feedback panel after the same 200 ms delay.
        send { it.onSessionJoinedEvent(SessionJoinedEvent(SessionJoinedEvent.Session(true))) }
        idle(200)
        assertEquals(View.GONE, feedback.visibility)

        val channels = container(R.id.crisp_sdk_fragment_channels_placeholder)
        // An ApiException carrying channels shows the channels panel with one row per channel, two
        // here.
        send { it.onError(ApiException("closed", listOf(ChannelItem("E-mail"), ChannelItem("Phone")))) }
        assertEquals(View.VISIBLE, channels.visibility)
        assertEquals(2, (channels as ViewGroup).getChildAt(0).let { it as ViewGroup }.childCount)
        send { it.onVisibilityChanged(false) }
        // Hiding on a visibility change uses a shorter 150 ms delay: visible at 130 ms, gone at
        // 150.
        idle(130)
        assertEquals(View.VISIBLE, channels.visibility)
        idle(20)
        assertEquals(View.GONE, channels.visibility)

        // Once the state is saved, a toggle no longer shows the media panel and its container
        // stays gone.
        controller.saveInstanceState(Bundle())
        toggle("Media")
        assertEquals(View.GONE, media.visibility)
    }

    @Test
    fun galleryOpensOnceAndClosesWithTheSession() {
        send { it.onGalleryOpened(MediaItem(Loopback.server.baseUrl() + "a.png")) }
        val gallery = children.findFragmentByTag("im.crisp.client.gallery") as GalleryDialogFragment
        // A second gallery event while one is open keeps the same fragment instead of adding
        // another; onSessionClosed then removes it.
        send { it.onGalleryOpened(MediaItem(Loopback.server.baseUrl() + "b.png")) }
        assertSame(gallery, children.findFragmentByTag("im.crisp.client.gallery"))
        send { it.onSessionClosed() }
        assertNull(children.findFragmentByTag("im.crisp.client.gallery"))
    }

    @Test
    fun settingsChangeRefreshesOrRecreatesInTheNewTheme() {
        host.openChatWith("Ann", "session-1"); idle()
        val first = activity
        // A settings change carrying only a welcome refreshes in place: same activity, the
        // conversation reset to its empty text, and the welcome rendered from Markdown without
        // asterisks.
        ClientConfiguration.getInstance().settings = com.google.gson.Gson().fromJson("{\"welcome\":\"**Hi**\"}", SettingsEvent::class.java)
        send { it.onSettingsChanged(ClientConfiguration.getInstance().settings) }
        assertSame(first, activity)
        val chat = children.findFragmentByTag("im.crisp.client.chat")!!.view as ViewGroup
        assertEquals("No conversation yet", text(children.findFragmentByTag("im.crisp.client.chat")))
        assertEquals("Hi", (chat.getChildAt(1) as TextView).text.toString())

        // A change of colour recreates the activity, so the getters now return the new instance,
        // whose header takes the new colour after an idle.
        ClientConfiguration.getInstance().settings = com.google.gson.Gson().fromJson("{\"color\":\"red\"}", SettingsEvent::class.java)
        send { it.onSettingsChanged(ClientConfiguration.getInstance().settings) }
        assertNotSame(first, activity)
        idle()
        assertEquals(0xFFE53935.toInt(), (header().background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun confirmRunsTheActionAndCancelFinishes() {
        var confirmed = false
        // callShowConfirm adds a confirm dialog with a back stack entry. Its second child runs the
        // action and closes the dialog, and its first child finishes the activity.
        ChatHostFragment.callShowConfirm(host) { confirmed = true }; idle()
        val fm = activity.supportFragmentManager
        assertEquals(1, fm.backStackEntryCount)
        val confirm = fm.findFragmentByTag("im.crisp.client.dialog") as ConfirmDialogFragment
        ((confirm.view as ViewGroup).getChildAt(1) as Button).performClick(); idle()
        assertTrue(confirmed)
        assertNull(fm.findFragmentByTag("im.crisp.client.dialog"))

        ChatHostFragment.callShowConfirm(host) { }; idle()
        (fm.findFragmentByTag("im.crisp.client.dialog")!!.view as ViewGroup).getChildAt(0).performClick(); idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun finishRequestFinishesTheChat() {
        ClientConfiguration.getInstance().settings = SettingsEvent()
        // onFinishRequested finishes the activity and clears the stored settings synchronously,
        // with no idle needed.
        ChatEvents.getInstance().dispatch { it.onFinishRequested() }
        assertTrue(activity.isFinishing)
        assertNull(ClientConfiguration.getInstance().settings)
    }
}
