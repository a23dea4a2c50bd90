package com.SMARTXAAS.PlayPerk

import android.graphics.Bitmap
import android.os.Looper
import capture.DependencyRegistry
import common.TreeWalker
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import scene.serialize.ScenesSerializer
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import im.crisp.client.external.ChatActivity
import im.crisp.client.internal.data.ClientConfiguration
import im.crisp.client.internal.settings.Loopback
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: serves the app's chat settings from the stand-in host on loopback, runs the launcher, prints the view
 * tree of the screen and writes target/screen.png; prints the last captured frame's windows and node count. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherStartsWithTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        val websiteId = app.getString(R.string.crisp_website_id)
        Loopback.server.putWebsite(websiteId, true, """{"color":"red","welcome":"Welcome to **PlayPerk**, how can we help?"}""")
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        assertTrue(Loopback.await { ClientConfiguration.getInstance().settings?.websiteId == websiteId })
        assertTrue(Loopback.await { shown(root, "Welcome to PlayPerk, how can we help?") })
        println(dump(root, ""))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The frames the app captured: the last one's windows (through the scene serializers) and its node count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val frame = DependencyRegistry.frameSink.lastFrame!!
        var nodes = 0
        frame.scenes.forEach { scene -> scene.windows.forEach { window -> TreeWalker.walk(window) { nodes++ } } }
        println(JSONObject().put("nodes", nodes).put("frame", ScenesSerializer(frame)))
        assertTrue(nodes > 0)
        controller.pause().stop().destroy()
    }

    private fun shown(v: View, text: String): Boolean = v.isShown && ((v as? TextView)?.text?.toString() == text
            || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { shown(g.getChildAt(it), text) } } == true)

    private fun dump(v: View, indent: String): String {
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val vis = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        val line = "$indent${v.javaClass.simpleName}$id [${v.left},${v.top},${v.right},${v.bottom}]$text$vis"
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { dump(g.getChildAt(it), "$indent  ") } } ?: emptyList()
        return (listOf(line) + children).joinToString("\n")
    }
}
