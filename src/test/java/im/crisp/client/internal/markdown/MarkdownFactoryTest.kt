/*
 * Renders Markdown through the Markwon instance from MarkdownFactory into a laid-out TextView and
 * inspects the spans it produces: bold, table text and row backgrounds, colours from the color
 * markup and from links, and image spans whose drawables load from the Loopback server. The second
 * test works on commonmark nodes directly for ImageLinkProcessor and checks ColorSpanFactory's
 * fallback colour. pixel draws a drawable onto a 400×200 bitmap and reads one pixel, so only
 * points inside that size can be sampled.
 */
package im.crisp.client.internal.markdown

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan
import android.text.style.StyleSpan
import android.widget.TextView
import im.crisp.client.internal.color.ColorSpanFactory
import im.crisp.client.internal.image2.ImageLinkProcessor
import im.crisp.client.internal.settings.Loopback
import io.noties.markwon.image.f_2
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.Paragraph
import org.commonmark.parser.Parser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarkdownFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun pixel(drawable: android.graphics.drawable.Drawable, x: Int, y: Int) =
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).also { drawable.draw(Canvas(it)) }.getPixel(x, y)

    @Test
    fun bubbleRendersBoldTableColourAndImagesFromTheServer() {
        val photo = Loopback.server.putFile("/img/photo.png", Loopback.png(100, 50, Color.GREEN))
        // The clip serves PNG bytes under a video name; the test expects its drawable not to show
        // the green image.
        val clip = Loopback.server.putFile("/img/clip.mp4", Loopback.png(100, 50, Color.GREEN))
        // The 300 px width matters: images are scaled to it, which gives the 300×150 bounds
        // checked below.
        val bubble = TextView(context).apply { layout(0, 0, 300, 800) }
        val markwon = MarkdownFactory.create(context, bubble, Color.BLUE, Color.MAGENTA)
        markwon.setMarkdown(bubble, "**bold** text\n\n| a | b |\n|---|---|\n| 1 | 2 |\n\n\${color}[#ff0000](red) and [link](https://x)\n\n![photo]($photo)\n\n![clip]($clip)")
        val text = bubble.text as Spanned
        fun covered(span: Any) = text.substring(text.getSpanStart(span), text.getSpanEnd(span))

        assertEquals("bold", covered(text.getSpans(0, text.length, StyleSpan::class.java).first { it.style == Typeface.BOLD }))
        // Table cells come out as plain text, with two spaces between cells and one row per line,
        // and there are exactly two line-background spans.
        assertTrue(text.toString().contains("a  b\n1  2"))
        assertEquals(2, text.getSpans(0, text.length, LineBackgroundSpan::class.java).size)
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java).groupBy({ it.foregroundColor }, { covered(it) })
        // Only the word red takes red, so the markup colours its bracketed text and not the rest
        // of the line.
        assertEquals(listOf("red"), colours[Color.RED])
        // Magenta, passed to create, lands on the link text and on both image texts.
        assertEquals(listOf("link", "photo", "clip"), colours[Color.MAGENTA])

        val images = text.getSpans(0, text.length, f_2::class.java)
        // There is one span for the photo and one for the clip; their loads are asynchronous,
        // hence the await.
        assertEquals(2, images.size)
        assertTrue(images.all { it.c })
        assertTrue(Loopback.await { images.all { it.b.hasResult() } })
        // Scaling 100×50 to the 300 px bubble keeps the 2:1 ratio and gives 300×150, so (150, 75)
        // is the photo's centre.
        assertEquals(android.graphics.Rect(0, 0, 300, 150), images[0].b.bounds)
        assertEquals(Color.GREEN, pixel(images[0].b, 150, 75))
        assertEquals(0xFFE53935.toInt(), pixel(images[1].b, 150, 75))

        // Moving both the loaded result and the outer drawable shifts the drawing; (345, 165) lies
        // inside the moved rectangle, near its bottom-right corner.
        val moved = android.graphics.Rect(50, 20, 350, 170)
        images[0].b.result.bounds = moved
        images[0].b.bounds = moved
        assertEquals(Color.GREEN, pixel(images[0].b, 345, 165))
    }

    @Test
    fun linkWrappingAndColourFallback() {
        // The first image already sits inside a link and keeps it; the second, bare image is
        // wrapped in a new link to its own source.
        val document = Parser.builder().build().parse("[![a](u)](l) ![b](v)")
        ImageLinkProcessor().process(document)
        val paragraph = document.firstChild as Paragraph
        val kept = paragraph.firstChild as Link
        assertEquals("l", kept.destination)
        assertTrue(kept.firstChild is Image)
        val wrapped = paragraph.lastChild as Link
        assertEquals("v", wrapped.destination)
        assertEquals("v", (wrapped.firstChild as Image).destination)

        // With these arguments, the factory falls back to the colour it was constructed with, blue
        // here.
        val span = ColorSpanFactory(Color.BLUE).getSpans(xf.f_2(xf.e_2()), we.f_2()) as ForegroundColorSpan
        assertEquals(Color.BLUE, span.foregroundColor)
    }
}
