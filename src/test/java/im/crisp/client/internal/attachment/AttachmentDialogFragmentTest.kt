/*
 * Drives the chat's attachment bottom sheet inside a Robolectric ChatActivity and checks what each
 * of its buttons hands back to the chat. The fields set up one activity per test and dig through
 * the host fragment's child manager to the chat fragment and its root view, and tearDown takes the
 * activity down again. The single test tries photo, file and cancel in turn, and reads the started
 * intents from the activity shadow.
 */
package im.crisp.client.internal.attachment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import im.crisp.client.R
import im.crisp.client.external.ChatActivity
import im.crisp.client.internal.ui.ChatHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttachmentDialogFragmentTest {
    /**
     * setup() runs create, start and resume, so the fragments exist when the next fields are
     * initialised; field order matters here.
     */
    private val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
    private val activity = controller.get()
    private val chat = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ChatHostFragment)
        .childFragmentManager.findFragmentByTag("im.crisp.client.chat")!!
    private val chatView = chat.view as ViewGroup

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSheet(): AttachmentDialogFragment {
        // The chat view's third child opens the sheet. The idle lets the show transaction commit;
        // without it the tag lookup returns null and the cast fails.
        chatView.getChildAt(2).performClick()
        idle()
        return chat.childFragmentManager.findFragmentByTag("im.crisp.client.attachment") as AttachmentDialogFragment
    }

    @Test
    fun sheetButtonsPostTheirChoiceToTheChat() {
        val sheet = openSheet()
        val sheetView = sheet.dialog!!.findViewById<FrameLayout>(com.SMARTXAAS.PlayPerk.R.id.design_bottom_sheet)!!
        // The sheet opens fully expanded rather than at a peek height.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheetView).state)
        sheet.view!!.findViewById<android.view.View>(R.id.crisp_sdk_button_attachment_photo)!!.performClick()
        idle()
        // Choosing photo dismisses the sheet before starting a get-content request for images. The
        // result is fed back through the activity shadow, and the chat echoes the returned URI
        // into its first child.
        assertNull(chat.childFragmentManager.findFragmentByTag("im.crisp.client.attachment"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        assertEquals("image/*", started.intent.type)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/7")))
        assertEquals("Attached content://media/7", (chatView.getChildAt(0) as TextView).text.toString())

        openSheet().view!!.findViewById<android.view.View>(R.id.crisp_sdk_button_attachment_file)!!.performClick()
        idle()
        // The file button asks for any MIME type rather than only images.
        assertEquals("*/*", shadowOf(activity).nextStartedActivityForResult.intent.type)

        // Cancelling dismisses the sheet without starting anything, so the shadow's queue of
        // started activities is empty.
        openSheet().dialog!!.cancel()
        idle()
        assertNull(chat.childFragmentManager.findFragmentByTag("im.crisp.client.attachment"))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
