package com.SMARTXAAS.PlayPerk

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import im.crisp.client.external.ChatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: runs the launcher, prints the view tree of the screen and writes target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherStartsWithTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        val root = activity.window.decorView
        println(dump(root, ""))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dump(v: View, indent: String): String {
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val vis = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        val line = "$indent${v.javaClass.simpleName}$id [${v.left},${v.top},${v.right},${v.bottom}]$text$vis"
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { dump(g.getChildAt(it), "$indent  ") } } ?: emptyList()
        return (listOf(line) + children).joinToString("\n")
    }
}
