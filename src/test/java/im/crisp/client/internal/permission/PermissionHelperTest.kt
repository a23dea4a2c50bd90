/*
 * Follows the camera button of the attachment sheet through PermissionHelper in a Robolectric
 * ChatActivity. takePhoto opens the sheet and clicks camera, idling after each click so fragment
 * work commits. answer replays the system permission screen's result as an activity result
 * carrying the requested names and grant codes. cameraStarted pops the next started-for-result
 * intent and checks it for image capture. The tests cover the first system prompt, the settings
 * dialog after an earlier denial, the return from settings on resume, and declared permissions.
 */
package im.crisp.client.internal.permission

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.ViewGroup
import i.l_2
import im.crisp.client.R
import im.crisp.client.external.ChatActivity
import im.crisp.client.internal.attachment.AttachmentDialogFragment
import im.crisp.client.internal.ui.ChatHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
    private val activity = controller.get()
    private val chat = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ChatHostFragment)
        .childFragmentManager.findFragmentByTag("im.crisp.client.chat")!!
    private val camera = arrayOf(Manifest.permission.CAMERA)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun takePhoto() {
        (chat.view as ViewGroup).getChildAt(2).performClick()
        idle()
        val sheet = chat.childFragmentManager.findFragmentByTag("im.crisp.client.attachment") as AttachmentDialogFragment
        sheet.view!!.findViewById<android.view.View>(R.id.crisp_sdk_button_attachment_camera)!!.performClick()
        idle()
    }

    /**
     * Each call pops the queue, so a second call returns false unless something new was started in
     * between.
     */
    private fun cameraStarted() = shadowOf(activity).nextStartedActivityForResult?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE

    /** Answers the system prompt the way the permission screen does. */
    private fun answer(grant: Int) = shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK,
        Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", camera)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(grant)))

    @Test
    fun cameraAsksTheSystemAndOpensOnlyWhenGranted() {
        takePhoto()
        // Without the permission, the camera button asks the system for CAMERA alone.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Denied means no capture intent follows; on the second try, granted means the camera
        // opens straight after.
        answer(PackageManager.PERMISSION_DENIED)
        assertFalse(cameraStarted())

        takePhoto()
        answer(PackageManager.PERMISSION_GRANTED)
        assertTrue(cameraStarted())

        // When the permission is already held, no prompt is needed and the camera starts directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        takePhoto()
        assertTrue(cameraStarted())
    }

    @Test
    fun deniedBeforeShowsTheSettingsDialogAndDeliversOnce() {
        // With the rationale flag set, the helper shows its own dialog instead of the system
        // prompt.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        takePhoto()
        val dialog = ShadowDialog.getLatestDialog() as l_2
        assertEquals("Ignore", dialog.f(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // Pressing Ignore and then resuming starts nothing, so the pending request is dropped.
        dialog.f(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(cameraStarted())
        controller.pause().resume()
        assertFalse(cameraStarted())

        takePhoto()
        (ShadowDialog.getLatestDialog() as l_2).f(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button opens this app's details settings screen for a result.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Back from settings with the permission now granted, resume delivers the pending request
        // and the camera starts. A further resume starts nothing, so the request is delivered
        // once.
        controller.pause().resume()
        assertTrue(cameraStarted())
        controller.pause().resume()
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        var result: Map<String, Boolean>? = null
        val callback = PermissionHelper.PermissionCallback { result = it }
        // Called directly with a rationale pending for RECORD_AUDIO, the helper answers the
        // callback synchronously, before any looper idle, with RECORD_AUDIO mapped to false.
        PermissionHelper.getInstance().requestPermissions(chat, arrayOf(Manifest.permission.RECORD_AUDIO), null, null, 0, callback)
        assertEquals(mapOf(Manifest.permission.RECORD_AUDIO to false), result)
    }

    @Test
    fun declaredPermissions() {
        assertTrue(PermissionHelper.getInstance().isPermissionDeclared(activity, Manifest.permission.CAMERA))
        assertFalse(PermissionHelper.getInstance().isPermissionDeclared(activity, Manifest.permission.RECORD_AUDIO))
    }
}
