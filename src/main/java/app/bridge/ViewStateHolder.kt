/*
 * Holds a kind code and a value and acts as one of many unrelated callbacks or helpers, chosen by
 * which constructor built it. Each constructor sets kind and builds or stores the object that role
 * needs in value. Each method casts value to the single type its role expects, so calling a method
 * on an instance built for another role fails with ClassCastException. The roles include a
 * counting lock, menu and web-message callbacks, ID3 tag peeking, parsing nested wireframe maps
 * into view descriptions, collecting shapes into a wireframe, and drawing a view into a bitmap.
 */
package app.bridge

import android.app.ActivityOptions
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.webkit.WebMessage
import android.webkit.WebView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.n_2
import androidx.appcompat.widget.q_2
import androidx.core.view.b0_2
import androidx.core.view.d0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase

import boundary.BoundaryUtil

import com.google.android.gms.internal.auth.Helpers

import app.ui.CountingBarrier
import app.ui.ColorGrid
import app.ui.DensityUtils
import app.ui.ItemListener
import app.ui.ThreadUtils
import app.ui.WindowCallbackProvider

import compat.BaseContentInfo
import compat.WindowDecorHolder

import component.Component

import config.Settings

import convert.ByteArrayConverter

import decoder.Id3Decoder

import profile.DiagnosticsCallback
import diagnostics.ProfileLog

import dispatch.Dispatcher

import embedding.FlutterHost

import entry.Entry

import extract.EntryReader

import extractor.InputSource

import id3.FramePredicate

import inputcontent.PlatformContentInfo

import io.flutter.plugin.platform.h_2
import io.sentry.hints.i_2

import java.io.EOFException
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.WeakHashMap

import kotlin.jvm.internal.Ref

import mathutil.Clamp

import media.AudioApi29
import media.AudioApi32
import media.AudioSettings
import media.Metadata

import util.Platform
import mediautil.ParsableByteArray

import menu.MenuCallback
import menu.MenuModel
import menu.MenuPresenterCallback
import menu.SubMenuBuilder


import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface

import peer.PeerCallable

import picker.ImageAndVideo
import picker.MediaType

import prefs.Preference

import wireframe.ViewHolder
import wireframe.WireframeBuilder

import render.CanvasPool
import render.DrawVisitor
import app.capture.WindowRenderer

import request.MediaRequest

import traversal.ViewTraversal

import ids.ViewIds

import webkit.MessageListener

import webkitimpl.ReplyProxy
import webkitimpl.WebMessageAdapter

import model.ViewDescription
import model.PositionedShape
import model.WindowDescription

// The role an instance plays is selected by kind; value holds the object that role works on.
open class ViewStateHolder : MenuCallback, MenuPresenterCallback, q_2, EntryReader, ByteArrayConverter,
    DiagnosticsCallback, WebMessageListenerBoundaryInterface, Component, WindowCallbackProvider, WindowRenderer,
    ItemListener<Any?> {

    /**
     * Set by every constructor; only toString reads it, and it prints lock state only when it is
     * 26.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The object the current role works on; its runtime type must match what the called method
     * casts it to.
     */
    @JvmField
    var value: Any? = null

    /**
     * Builds an unlocked lock: kind 26 with a barrier whose count is 0.
     */
    constructor() : this(false)

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Stores the loader as value with kind 21; no method in this class reads it back.
     */
    constructor(loader: ClassLoader) {
        kind = 21
        value = loader
    }

    /**
     * When locked is true, the count is set to 1 right away, so toString reports isLocked: true
     * until unlock sets it back to 0.
     */
    constructor(locked: Boolean) {
        kind = 26
        value = CountingBarrier(0)
        if (locked) {
            lock()
        }
    }

    constructor(owner: Any?) {
        kind = 25
        value = Dispatcher(this)
    }

    constructor(settings: AudioSettings, variant: Int) : this(settings)

    /**
     * Content type, flags and usage are always set; the API-gated attributes are added only when
     * the reported SDK level is high enough, so older devices build attributes without them.
     */
    constructor(settings: AudioSettings) {
        kind = 12
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
            .setUsage(settings.usage)
        val sdkInt = Platform.sdkInt
        if (sdkInt >= Build.VERSION_CODES.Q) {
            AudioApi29.setAllowedCapturePolicy(builder, settings.allowedCapturePolicy)
        }
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            AudioApi32.setSpatializationBehavior(builder, settings.spatializationBehavior)
        }
        value = builder.build()
    }

    /**
     * Kind 27 reads the view's private mWindow field and stores the Window, which
     * getWindowCallback and setWindowCallback need; any other kind wraps the view in d0_2 on API R
     * and above, or b0_2 below it.
     */
    constructor(view: View, kind: Int) {
        this.kind = kind
        if (kind != 27) {
            value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                d0_2(view)
            } else {
                b0_2(view)
            }
        } else {
            value = Helpers.readField(view, "mWindow")!! as Window
        }
    }

    /**
     * Kind 16 gets a 10-byte buffer, which is exactly the header length peekId3Data reads into it;
     * kind 22 gets the weak map readWireframe uses as its cache; any unlisted kind stores
     * ImageAndVideo.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> value = i_2(0)
            16 -> value = ParsableByteArray(10)
            22 -> value = WeakHashMap<Any?, Any?>()
            23 -> value = ArrayDeque<Any?>()
            28 -> {
                val paint = Paint()
                value = paint
                // DST_OVER paints only where the destination is still transparent, so drawing with
                // this paint goes behind pixels already on the canvas.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
            }
            else -> value = ImageAndVideo
        }
    }

    constructor(controller: WindowInsetsController) {
        kind = 8
        value = d0_2(controller)
    }

    /**
     * On API 25 and above the platform content info type is used; older devices get
     * BaseContentInfo with fixed extra arguments.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 9
        value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            PlatformContentInfo(contentUri, description, linkUri)
        } else {
            BaseContentInfo(contentUri, description, linkUri, 4, 0)
        }
    }

    constructor(context: Context, uri: Uri) {
        kind = 7
        // The platform returns null when no provider matches the URI, so value can be null for
        // this kind.
        value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(options: ActivityOptions) {
        kind = 5
        value = options
    }

    constructor(settings: Settings) : this(13, settings)

    companion object {
        @JvmStatic
        fun readRect(map: HashMap<*, *>): Rect {
            val left = DensityUtils.dpToPx((map["left"] as Double).toFloat())
            val top = DensityUtils.dpToPx((map["top"] as Double).toFloat())
            val width = DensityUtils.dpToPx((map["width"] as Double).toFloat())
            val height = DensityUtils.dpToPx((map["height"] as Double).toFloat())
            return Rect(left, top, width + left, height + top)
        }
    }

    override fun getWindowCallback(): Window.Callback? {
        // Needs value to be the Window stored by the kind-27 constructor.
        return (this.value as Window).callback
    }

    override fun getBufferType(): Class<*> {
        return ByteBuffer::class.java
    }

    override fun onMenuModeChange(menu: MenuModel, allMenusAreClosing: Boolean) {
        // For a submenu, its root menu is closed first so the whole chain closes before e, when
        // set, is told.
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        (value as n_2).e?.onMenuModeChange(menu, allMenusAreClosing)
    }

    override fun setWindowCallback(callback: Window.Callback?) {
        (this.value as Window).callback = callback
    }

    override fun onSubMenuSelected(subMenu: MenuModel): Boolean {
        val presenter = value as n_2
        // Returns false without forwarding when the submenu is the one held in c. Otherwise it
        // requires the submenu's item to be non-null and throws NullPointerException if it is not.
        // The result then comes from e, or false when e is null.
        if (subMenu === presenter.c) {
            return false
        }
        (subMenu as SubMenuBuilder).item!!
        return presenter.e?.onSubMenuSelected(subMenu) ?: false
    }

    override fun onMenuOpening(menu: MenuModel) {
        // The menu view is read through the toolbar; a null view is treated the same as an
        // overflow that is not showing.
        val menuView: ActionMenuView? = (value as WindowDecorHolder).decorToolbar.a.a
        val isOverflowShowing = menuView != null && menuView.t?.h() == true
        if (isOverflowShowing) {
            // 108 is the support action bar feature id
            (value as WindowDecorHolder).windowCallback.onPanelClosed(108, menu)
        } else {
            // onMenuOpened is only called when onPreparePanel accepts the menu for the options
            // panel.
            if ((value as WindowDecorHolder).windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                (value as WindowDecorHolder).windowCallback.onMenuOpened(108, menu)
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    override fun getSupportedFeatures(): Array<String> {
        // These strings tell the WebView support library which listener features this object
        // handles.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * ByteBuffer.wrap does not copy; the buffer is backed by the given array, so later changes to
     * the array show through.
     */
    override fun wrapBuffer(byteArray: ByteArray): Any {
        return ByteBuffer.wrap(byteArray)
    }

    fun buildRequest(): MediaRequest {
        val request = MediaRequest()
        request.mediaType = this.value as MediaType
        return request
    }

    fun lock() {
        (value as CountingBarrier).count = 1
    }

    /**
     * Returns the stored value for key and stores the next one, with a missing value read as 0.
     * For example, stored 5 returns 5 and stores 6, nothing stored returns 0 and stores 1, and
     * Int.MAX_VALUE returns that value and stores 0. f() runs in finally, so it runs even when the
     * read or write throws.
     */
    fun nextSequence(key: String): Int {
        (value as WorkDatabase).c()
        try {
            val stored: Long? = (value as WorkDatabase).j().o(key)
            val current = stored?.toInt() ?: 0
            val next = if (current != Int.MAX_VALUE) current + 1 else 0
            (value as WorkDatabase).j().r(Preference(key, next.toLong()))
            (value as WorkDatabase).h()
            return current
        } finally {
            (value as WorkDatabase).f()
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun logInstallResult(resultCode: Int, extra: Any?) {
        // The shared diagnostic callback sees the result before it is set as the receiver's
        // broadcast result code.
        ProfileLog.callback.logInstallResult(resultCode, extra)
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    @Throws(IOException::class)
    fun peekId3Data(input: InputSource, predicate: FramePredicate?): Metadata? {
        var result: Metadata? = null
        var size = 0
        while (true) {
            try {
                input.peekFully((value as ParsableByteArray).data, 0, 10)
            } catch (e: EOFException) {
                // Hitting the end of input before a full header ends the scan without an error.
                break
            }
            (value as ParsableByteArray).setPosition(0)
            // 4801587 is the "ID3" tag header
            if ((value as ParsableByteArray).readUnsignedInt24() != 4801587) {
                break
            }
            (value as ParsableByteArray).skipBytes(3)
            val framesLength = (value as ParsableByteArray).readSynchSafeInt()
            val tagLength = framesLength + 10
            if (result == null) {
                val bytes = ByteArray(tagLength)
                System.arraycopy((value as ParsableByteArray).data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, framesLength)
                result = Id3Decoder(predicate).decode(tagLength, bytes)
            } else {
                // Later tags are skipped without decoding, though their length still counts toward
                // size.
                input.advancePeek(framesLength)
            }
            size += tagLength
        }
        // The peek is rewound and then advanced by the total, so it ends after every tag found, or
        // stays at the start when there are none.
        input.resetPeek()
        input.advancePeek(size)
        return result
    }

    override fun onAdded(item: Any?) {
        // Shapes join the last holder only while jetpackRendered is set; otherwise a new
        // placeholder holder with an empty rect is appended first and the flag is set.
        val element = item as PositionedShape
        var viewHolder: ViewHolder? = (value as WireframeBuilder).viewHolders.lastOrNull()
        if (viewHolder == null || !(value as WireframeBuilder).jetpackRendered) {
            val description = ViewDescription("", "JetpackComposeElement", Rect(), null, "JetpackComposeElement", false,
                null, 1.0f, ArrayList(), null, ArrayList(), "", true, false, null)
            viewHolder = ViewHolder(description)
            (value as WireframeBuilder).viewHolders.add(viewHolder)
            (value as WireframeBuilder).jetpackRendered = true
        }
        // Android's union copies the other rect when this one is empty, so bounds (0,0,10,10) then
        // (5,5,20,8) grow the rect to (0,0,20,10).
        viewHolder.node.rect.union(element.bounds)
        @Suppress("UNCHECKED_CAST")
        (viewHolder.node.skeletons as MutableList<PositionedShape>).add(element)
    }

    override fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean,
                               replyProxy: InvocationHandler) {
        val webMessage: WebMessage? = WebMessageAdapter.fromBoundaryInterface(
            BoundaryUtil.castTo(WebMessageBoundaryInterface::class.java, message)
        )
        // Messages that the adapter cannot convert are dropped without calling the listener.
        if (webMessage != null) {
            val proxy: IsomorphicObjectBoundaryInterface =
                BoundaryUtil.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy)
            // The proxy keeps one peer, so later messages through the same proxy reuse the
            // ReplyProxy made the first time.
            val peer = proxy.getOrCreatePeer(PeerCallable(1, proxy)) as ReplyProxy
            (value as MessageListener).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun onRemoved(item: Any?) {
    }

    /**
     * Both accessors require each entry to be an Entry and throw ClassCastException otherwise.
     */
    override fun getWeight(entry: Any?): Int {
        return (entry as Entry).weight
    }

    override fun isItalic(entry: Any?): Boolean {
        return (entry as Entry).isItalic
    }

    fun unlock() {
        (value as CountingBarrier).count = 0
    }

    /**
     * Converts one wireframe map and, recursively, its children into a ViewDescription. A missing
     * type or rect field makes the cast throw, while opacity defaults to 1 and isSensitive
     * defaults to false.
     */
    fun readWireframe(host: FlutterHost, wireframe: HashMap<*, *>, forceTransparent: Boolean): ViewDescription {
        val skeletons = wireframe["skeletons"] as List<*>?
        val children = wireframe["children"] as List<*>?
        val rect = readRect(wireframe)
        val opacity = (wireframe["opacity"] as Double?)?.toFloat() ?: 1.0f
        val type = wireframe["type"] as String
        val nativeViewId = wireframe["nativeViewId"]
        var id: String? = null
        if (nativeViewId != null) {
            @Suppress("UNCHECKED_CAST")
            val platformViewsCache = this.value as WeakHashMap<FlutterHost, SparseArray<*>?>
            // The WeakHashMap holds no entry for a host it has not seen, and a cached null looks
            // the same as a missing entry. A host whose engine fields cannot be read is therefore
            // looked up by reflection again on each call.
            var platformViews = platformViewsCache[host]
            if (platformViews == null) {
                val engine = Helpers.readField(host, "flutterEngine")
                val controller = if (engine != null) Helpers.readField(engine, "platformViewsController") else null
                platformViews = if (controller != null) {
                    Helpers.readField(controller, "platformViews") as SparseArray<*>?
                } else {
                    null
                }
                platformViewsCache[host] = platformViews
            }
            if (platformViews != null) {
                // A nativeViewId that is present must be an Int; the platform view's own view id
                // replaces the map's id when it can be found.
                val platformView = platformViews.get(nativeViewId as Int) as h_2?
                if (platformView != null) {
                    val view: View? = platformView.view
                    if (view != null) {
                        id = ViewIds.idOf(view)
                    }
                }
            }
        }
        if (id == null) {
            // Without a resolved native view, the map must supply a String id, or the cast throws.
            id = wireframe["id"] as String
        }
        val isSensitive = (wireframe["isSensitive"] as Boolean?) ?: false
        // A node counts as opaque only at full opacity and when no ancestor forced transparency.
        val opaque = opacity == 1.0f && !forceTransparent
        val skeletonList: ArrayList<PositionedShape>?
        if (skeletons == null) {
            skeletonList = null
        } else {
            skeletonList = ArrayList()
            for (entry in skeletons) {
                val skeleton = entry as HashMap<*, *>
                val isText = skeleton["isText"] as Boolean?
                val skeletonType = if (isText != null && isText) 1 else 0
                val skeletonOpacity = (skeleton["opacity"] as Double?)?.toFloat() ?: 1.0f
                val parsedColor = Color.parseColor(skeleton["color"] as String)
                // Alpha comes from the shape's opacity and RGB from its color. For example,
                // opacity 0.5 gives 127 before the cap, so "#FF0000" becomes 0x7FFF0000.
                val color = (Clamp.atMost((255 * skeletonOpacity).toInt(), 255) shl 24) or (0xffffff and parsedColor)
                val colorValue = ColorGrid(color)
                val skeletonRect = readRect(skeleton)
                // A shape is flagged opaque only if it is fully opaque itself and its node is
                // opaque.
                skeletonList.add(PositionedShape(skeletonType, skeletonRect, colorValue, 0f, null, skeletonOpacity == 1.0f && opaque))
            }
        }
        // Transparency passes down: once a node is not opaque, every descendant is built with
        // forceTransparent true.
        val childForceTransparent = !opaque
        val childList = children?.map { readWireframe(host, it as HashMap<*, *>, childForceTransparent) }
        return ViewDescription(id, type, rect, null, type, false, null, opacity, skeletonList, null, childList, null, false, isSensitive, null)
    }

    fun await() {
        (value as CountingBarrier).await()
    }

    override fun toString(): String {
        return when (kind) {
            26 -> {
                val barrier = this.value as CountingBarrier
                // The count is read under the barrier's monitor; any count above 0 reports locked.
                val locked = synchronized(barrier.monitor) {
                    barrier.count > 0
                }
                StringBuilder("Lock(isLocked: ").append(locked).append(')').toString()
            }
            else -> super.toString()
        }
    }

    override fun render(view: View, windowDescription: WindowDescription, viewDescription: ViewDescription,
                        bitmap: Bitmap) {
        // Clears the bitmap first so pixels from an earlier frame do not show through.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = CanvasPool.obtain()
        canvas.setBitmap(bitmap)
        val drawn = Ref.BooleanRef()
        // The draw task runs through runSync and reports through drawn; the traversal happens only
        // if it set the flag.
        ThreadUtils.runSync(androidx.fragment.app.DrawOrMessageTask(drawn, view, canvas, 2))
        if (drawn.element) {
            val barrier = CountingBarrier(0)
            ViewTraversal.traverse(view, DrawVisitor(windowDescription, barrier, canvas, this))
            // Waits on the barrier given to the visitor before the canvas goes back to the pool.
            barrier.await()
        }
        // The canvas is recycled in both cases, whether or not the view was drawn.
        CanvasPool.recycle(canvas)
    }
}
