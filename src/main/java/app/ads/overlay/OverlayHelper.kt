/*
 * Gathers several unrelated callback roles behind one class, and its integer kind picks how
 * supply, get, createFromBinder and selectModule behave. The instance methods also read and write
 * whole files, post or remove a shared frame callback as the lifecycle starts and stops, and pass
 * bridge add and remove events to registered listeners. For screen capture, captureView builds a
 * WindowDescription for each root view and stores it through putWindow. beginFrame stamps the time
 * and orientation, and finishFrame clamps and shifts the windows, publishes timing stats and moves
 * frames through a base, capturing and queued pipeline. The ad helpers either start AdActivity
 * with the overlay parcel or build an intent from IntentData and launch it.
 */
package app.ads.overlay

import adoverlay.IntentData
import adoverlay.LaunchListener
import adoverlay.OpenListener
import adsclient.ClientSettings
import adsclient.SettingManagerCreator
import adsutil.AdUtils
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import binders.BinderFactory
import bridge.BridgeRegistry
import bridgeapi.BridgeInterface
import bridgeimpl.BridgeInterfaceImpl
import callbacks.ShapeOffsetCallback
import capture.DependencyRegistry
import capture.CaptureMode
import checks.VisibilityVisitor
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.ch_2
import com.google.android.gms.internal.ads.rt
import com.google.android.gms.internal.ads.tt
import com.google.android.gms.internal.measurement.ia_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.p8_2
import common.ModuleVersions
import common.TreeWalker
import common.VersionPolicy
import common.VersionSource
import core.ByteStore
import core.LifecycleCallbacks
import app.ui.ColorGrid
import app.ui.ItemListener
import app.ui.WindowManagerHook
import fileio.BufferOutputStream
import fileio.FileUtils
import flags.FlagSupplier
import functions.ValueFunction
import ids.ViewIds
import app.support.DefaultCallbacks
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.jvm.internal.Ref
import logging.AdLog
import model.SceneCollection
import model.PositionedShape
import model.SceneDescription
import model.SceneType
import model.WindowDescription
import capture.CaptureStats
import stats.DrawStats
import nodes.NodeOffsetCallback
import ordering.SubclassFirstComparator
import app.capture.CaptureStep
import screenshot.CaptureThread
import app.capture.WindowTarget
import app.capture.ViewMatcher
import selection.SelectionResult
import stats.FrameStats
import store.StoreHolder
import store.ValueSupplier
import app.store.Holder
import streams.StreamUtils
import supplier.Supplier
import tasks.FrameTask
import util.CaptureUtils
import viewutil.ViewChecks
import wireframe.RuleFilters
import viewtypes.ViewCaptureRegistry

/**
 * kind is a public mutable field that each branching method reads on every call, so changing it
 * later changes what those methods return.
 */
class OverlayHelper(
    @JvmField var kind: Int,
) : ItemListener<Any>,
    LifecycleCallbacks,
    Supplier,
    ByteStore,
    BinderFactory,
    ValueFunction,
    VersionSource,
    VersionPolicy,
    ValueSupplier,
    FlagSupplier
{

    // Kinds 8, 9 and 10 are kept as given; every other kind falls back to 4.
    constructor(kind: Int, marker: Int) : this(
        when (kind) {
            8, 9, 10 -> kind
            else -> 4
        }
    )

    // Reads the whole file into one array sized from file.length(), and copes with the file
    // changing while it is read: a shorter file gives a truncated array, and a longer one has its
    // tail appended.
    @Throws(IOException::class)
    override fun readBytes(file: File): ByteArray {
        return FileInputStream(file).use { fis ->
            val size = file.length()
            // A length above Int.MAX_VALUE cannot index a ByteArray, so the method fails before it
            // allocates anything.
            if (size > Int.MAX_VALUE) {
                throw OutOfMemoryError("File $file is too big ($size bytes) to fit in memory.")
            }
            val length = size.toInt()
            var result = ByteArray(length)
            var remaining = length
            var off = 0
            // read may return fewer bytes than asked, so the loop moves off forward until the
            // expected length is filled or the stream ends with -1.
            while (remaining > 0) {
                val read = fis.read(result, off, remaining)
                if (read < 0) {
                    break
                }
                remaining -= read
                off += read
            }
            // The stream ended early, for example when the file shrank from 100 to 60 bytes: off
            // is then 60 and the array is cut to that length.
            if (remaining > 0) {
                result = result.copyOf(off)
            } else {
                // The array was filled exactly, so reading one more byte detects a file that grew
                // after length() was taken.
                val singleByte = fis.read()
                if (singleByte != -1) {
                    val buffer = BufferOutputStream()
                    buffer.write(singleByte)
                    StreamUtils.copy(fis, buffer, DEFAULT_BUFFER_SIZE)
                    // buffer holds every extra byte, including the probed one, and a negative sum
                    // means the Int addition overflowed.
                    val totalLength = buffer.size() + length
                    if (totalLength < 0) {
                        throw OutOfMemoryError("File $file is too big to fit in memory.")
                    }
                    val extra = buffer.rawBuffer()
                    // Example: with 100 expected bytes and 20 extra, result grows to 120 and the
                    // extra bytes land at offsets 100 to 119.
                    result = result.copyOf(totalLength)
                    extra.copyInto(result, length, 0, buffer.size())
                }
            }
            result
        }
    }


    // Posts the shared frame callback on the shared choreographer, and onStopped removes that same
    // callback, so the two calls work as a pair.
    override fun onStarted() {
        WindowManagerHook.choreographer.postFrameCallback(WindowManagerHook.frameCallback)
    }

    // Kind 24 returns StoreHolder.value after CaptureUtils.requireValue has checked it. Kind 28
    // and every other kind discard the result of a first get() and return a second value cast to
    // Boolean, and that cast throws if the value is not a Boolean.
    override fun supply(): Any = when (kind) {
        24 -> {
            val value = StoreHolder.value
            CaptureUtils.requireValue(value)
            value
        }

        28 -> {
            n8_2.b.get()
            p8_2.a.a() as Boolean
        }

        else -> {
            ia_2.b.get()
            ka_2.e.a() as Boolean
        }
    }

    // For both branches a null binder yields null. Otherwise an in-process implementation found
    // under the interface descriptor is returned as it is, and if there is none a new object is
    // built around the binder.
    override fun createFromBinder(value: Any?): Any? {
        var result: Any? = null
        return when (kind) {
            14 -> {
                val binder = value as IBinder?
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator")
                    result = if (local is tt) local else rt(binder)
                }
                result
            }

            else -> {
                val binder = value as IBinder?
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator")
                    result = if (local is SettingManagerCreator) local else SettingManagerCreator(binder)
                }
                result
            }
        }
    }

    override fun onCreated() {}

    override fun onStopped() {
        WindowManagerHook.choreographer.removeFrameCallback(WindowManagerHook.frameCallback)
    }

    override fun onResumed() {}
    override fun onPaused() {}

    // Kind 12 returns the shared DefaultCallbacks instance, and every other kind gets a new
    // Holder(0) on each call.
    override fun get(): Any = when (kind) {
        12 -> DefaultCallbacks.shared

        else -> Holder(0)
    }

    override fun onDestroyed() {}
    override fun onLowMemory() {}

    override fun onStateSaved(state: Any?) {}

    override fun onRestarted() {}

    @Throws(FileNotFoundException::class)
    override fun writeBytes(file: File, content: ByteArray) { FileUtils.writeBytes(file, content) }

    override fun getLocalVersion(context: Context, name: String): Int = ModuleVersions.queryLocalVersion(context, name)
    override fun getRemoteVersion(context: Context, name: String, useBundled: Boolean): Int =
        ModuleVersions.queryRemoteVersion(context, name, useBundled)

    // Every kind except 21 compares the local version with the remote one. Kind 21 reads only the
    // remote version with useBundled false and selects 1 when it is non-zero, else 0.
    override fun selectModule(context: Context, name: String, versions: VersionSource): SelectionResult {
        return if (kind != 21) {
            val result = SelectionResult(1)
            result.localVersion = versions.getLocalVersion(context, name)
            result.remoteVersion = versions.getRemoteVersion(context, name, true)
            val local = result.localVersion
            result.selection = when {
                // Example: local 0 and remote 0 give 0, local 3 and remote 5 give 1, local 4 and
                // remote 4 give 1 because ties favour the remote side, and local 5 and remote 3
                // give -1.
                result.remoteVersion == 0 && local == 0 -> 0
                result.remoteVersion >= local -> 1
                else -> -1
            }
            result
        } else {
            SelectionResult(1).also {
                it.remoteVersion = versions.getRemoteVersion(context, name, false)
                it.selection = if (it.remoteVersion != 0) 1 else 0
            }
        }
    }

    // Casting to BridgeInterface throws for any other element type. The size is read once, so
    // listeners added during the loop are not notified.
    override fun onRemoved(element: Any) {
        val bridge = element as BridgeInterface
        val listeners = BridgeRegistry.listeners
        val size = listeners.size
        for (index in 0 until size) {
            listeners[index].onBridgeInterfaceRemoved(bridge)
        }
    }

    override fun onAdded(element: Any) {
        val bridge = element as BridgeInterface
        val listeners = BridgeRegistry.listeners
        val size = listeners.size
        for (index in 0 until size) {
            listeners[index].onBridgeInterfaceAdded(bridge)
        }
    }

    // Does nothing while the mode is NONE, and otherwise requireNotNull throws if no context is
    // registered. Clearing changed here means that only putWindow calls made after this point mark
    // the frame as changed for finishFrame.
    fun beginFrame() {
        if (DependencyRegistry.mode != CaptureMode.NONE) {
            val context = requireNotNull(DependencyRegistry.context)
            val store = DependencyRegistry.wireframeStore
            store.timestamp = System.currentTimeMillis()
            val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            // Rotation maps to an orientation code: 0° gives 1, 90° gives 3, 180° gives 2 and 270°
            // gives 4.
            store.orientation = when (rotation) {
                Surface.ROTATION_90 -> 3
                Surface.ROTATION_180 -> 2
                Surface.ROTATION_270 -> 4
                else -> 1
            }
            store.changed = false
        }
    }

    // Each registered interface is cast to BridgeInterfaceImpl, so any other implementation
    // throws, and an empty registry gives true.
    fun areBridgesReady(): Boolean = BridgeRegistry.interfaces.all { (it as BridgeInterfaceImpl).ready }

    fun finishFrame() {
        if (DependencyRegistry.mode != CaptureMode.NONE) {
            val store = DependencyRegistry.wireframeStore
            val windows = CaptureUtils.toArrayList(store.windows.values)
            // The root is the first window in the iteration order of store.windows.
            val root = windows.firstOrNull()
            var submitted = false
            if (root != null) {
                val rootBounds: Rect
                // A root not yet shifted sets the offset to the negation of its top-left corner,
                // so shifting moves it to (0,0). For example, a root at (0, 63) gives the offset
                // (0, -63).
                if (!store.shifted.contains(root)) {
                    val offset = store.offset
                    val bounds = root.rect
                    offset.set(-bounds.left, -bounds.top)
                    store.root = root
                    rootBounds = root.rect
                } else {
                    // The root is already shifted, so removing the offset from a copy of its rect
                    // gives back the screen-coordinate bounds, and the stored rect stays as it is.
                    val offset = store.offset
                    if (offset.x != 0 || offset.y != 0) {
                        rootBounds = Rect(root.rect)
                        rootBounds.offset(-offset.x, -offset.y)
                    } else {
                        rootBounds = root.rect
                    }
                }
                // Open-ended edges are clamped to the root window's bounds.
                for (window in windows) {
                    val overlays = window.skeletons
                    if (overlays != null) {
                        val size = overlays.size
                        for (index in 0 until size) {
                            val area = overlays[index].bounds
                            // These markers come from captureView: its dim shape uses all four
                            // extremes, and a dimmed window's bounds use MAX_VALUE for right and
                            // bottom.
                            if (area.left == Int.MIN_VALUE) area.left = rootBounds.left
                            if (area.top == Int.MIN_VALUE) area.top = rootBounds.top
                            if (area.right == Int.MAX_VALUE) area.right = rootBounds.right
                            if (area.bottom == Int.MAX_VALUE) area.bottom = rootBounds.bottom
                        }
                    }
                    val bounds = window.rect
                    if (bounds.left == Int.MIN_VALUE) bounds.left = rootBounds.left
                    if (bounds.top == Int.MIN_VALUE) bounds.top = rootBounds.top
                    if (bounds.right == Int.MAX_VALUE) bounds.right = rootBounds.right
                    if (bounds.bottom == Int.MAX_VALUE) bounds.bottom = rootBounds.bottom
                }
                // Shifting runs after clamping, so clamped edges move with the rest of the window.
                // Each window is shifted only once, as tracked by store.shifted, until putWindow
                // replaces it.
                val offset = store.offset
                if (offset.x != 0 || offset.y != 0) {
                    val shiftShape = ShapeOffsetCallback(8, store)
                    val size = windows.size
                    for (index in 0 until size) {
                        val window = windows[index]
                        if (!store.shifted.contains(window)) {
                            val bounds = window.rect
                            bounds.offset(offset.x, offset.y)
                            val overlays = window.skeletons
                            if (overlays != null) {
                                val shapeCount = overlays.size
                                for (shapeIndex in 0 until shapeCount) {
                                    shiftShape.invoke(overlays[shapeIndex])
                                }
                            }
                            TreeWalker.walk(window, NodeOffsetCallback(store, 2, shiftShape))
                            // Marking the window prevents a second shift in later frames, because
                            // the same object stays in store.windows.
                            store.shifted.add(window)
                        }
                    }
                }
            }
            // Timings are turned from nanoseconds into milliseconds by dividing by 1E06, so
            // 2,500,000 ns becomes 2.5 ms.
            val stats = FrameStats(
                CaptureUtils.scanNanos / 1E06f,
                CaptureUtils.scanCount,
                CaptureStats.windowCaptureNanos / 1E06f,
                CaptureStats.windowCaptureCount,
                CaptureStats.surfaceCaptureNanos / 1E06f,
                CaptureStats.surfaceCaptureCount,
                DrawStats.drawTimeNanos / 1E06f,
                DrawStats.drawCalls,
                DrawStats.shapeCount,
            )
            // Resetting the counters means each FrameStats covers only the work done since the
            // previous finishFrame.
            CaptureUtils.scanNanos = 0L
            CaptureUtils.scanCount = 0
            CaptureStats.windowCaptureNanos = 0L
            CaptureStats.windowCaptureCount = 0
            CaptureStats.surfaceCaptureNanos = 0L
            CaptureStats.surfaceCaptureCount = 0
            DrawStats.drawTimeNanos = 0.0f
            DrawStats.drawCalls = 0
            DrawStats.shapeCount = 0
            val timestamp = store.timestamp
            val first = windows.firstOrNull()
            // The screen rect is a copy of the first window's rect, so later edits to that window
            // don't alter it; with no windows it is an empty Rect.
            val screenRect = first?.rect?.let { Rect(it) } ?: Rect()
            val orientation = store.orientation
            val source = SceneType.Default
            val screens = listOf(SceneDescription("1", timestamp, screenRect, orientation, source, windows))
            val frame = SceneCollection(screens)
            val pipeline = store.sink
            val changed = store.changed
            // With no windows, the pipeline drops its base and capturing frames and marks capture
            // as not busy, then still reaches onFrameProcessed.
            if (frame.scenes.first().windows.isEmpty()) {
                DependencyRegistry.captureState.busy = false
                pipeline.baseFrame = null
                pipeline.capturingFrame = null
            } else {
                // The frame is submitted only when nothing is being captured or a frame is already
                // queued. The flag is true only when a base frame exists and nothing is queued.
                if (pipeline.capturingFrame == null || pipeline.queuedFrame != null) {
                    DependencyRegistry.frameSink.submit(frame, pipeline.baseFrame != null && pipeline.queuedFrame == null)
                }
                // Listeners hear only about frames in which putWindow recorded a change since
                // beginFrame.
                if (changed) {
                    for (listener in DependencyRegistry.listeners) {
                        listener.onNewWireframe(frame, stats)
                    }
                }
                // Wireframe-only mode stops here, which skips the screenshot pipeline and
                // onFrameProcessed.
                if (DependencyRegistry.mode == CaptureMode.WIREFRAME) {
                    return
                }
                // The first frame with windows becomes the base frame, and a capture starts on the
                // next frame.
                if (pipeline.baseFrame == null) {
                    DependencyRegistry.captureState.busy = true
                    pipeline.baseFrame = frame
                    return
                }
                // With no capture running, this frame becomes the capturing frame and a preprocess
                // and process pair is offered to the capture thread.
                if (pipeline.capturingFrame == null) {
                    val screenshots = DependencyRegistry.screenshots
                    val maskProvider = DependencyRegistry.maskProvider
                    screenshots.masks = maskProvider?.onScreenMasksRequested()
                    pipeline.capturingFrame = frame
                    pipeline.signal.onCaptureStart()
                    val runner = screenshots.runner
                    val preprocess = CaptureStep(screenshots, 1)
                    val process = FrameTask(screenshots, 5, frame)
                    val task = com.google.android.gms.internal.auth.ValuePair(preprocess, process)
                    val thread = runner.thread as CaptureThread
                    // The task is only handed over when the capture thread is idle and preprocessing agrees.
                    synchronized(thread.lock) {
                        val working = synchronized(thread.lock) {
                            thread.isAlive && thread.working.get()
                        }
                        // task.first runs the preprocessing step on this thread while the lock is
                        // held. notifyAll wakes any thread waiting on the same lock so that it can
                        // take thread.task.
                        if (!working && (task.first as () -> Any?).invoke() as Boolean) {
                            thread.task = task
                            (thread.lock as java.lang.Object).notifyAll()
                            submitted = true
                        }
                    }
                    DependencyRegistry.captureState.busy = submitted
                    // A rejected task clears the pipeline, so the next frame becomes a new base
                    // frame.
                    if (!submitted) {
                        pipeline.baseFrame = null
                        pipeline.capturingFrame = null
                    }
                    return
                }
                // While a capture runs at most one frame is queued, and if one is already waiting
                // this frame is not stored.
                if (pipeline.queuedFrame != null) {
                    return
                }
                // This frame waits in queuedFrame, and because queuedFrame is then non-null the
                // next finishFrame submits to frameSink.
                DependencyRegistry.captureState.busy = false
                pipeline.queuedFrame = frame
            }
            pipeline.signal.onFrameProcessed()
        }
    }

    companion object {

        // Stores the view's window, or drops it when null, and marks the frame changed when it differs.
        @JvmStatic
        fun putWindow(view: View, window: WindowDescription?) {
            val store = DependencyRegistry.wireframeStore
            val views = store.windows
            val previous = views[view]
            // The comparison uses equals, so an equal new description leaves the stored entry, its
            // shifted state and the changed flag untouched.
            if (previous != window) {
                if (window != null) {
                    views[view] = window
                } else {
                    views.remove(view)
                }
                // Replacing the root resets the offset, so the next finishFrame picks a root and
                // computes the offset again.
                if (previous === store.root) {
                    store.offset.set(0, 0)
                    store.root = null
                }
                val shifted = store.shifted
                // The old object leaves the shifted set, so the new window starts out unshifted
                // and the set holds no stale windows.
                if (previous != null) {
                    shifted.remove(previous)
                }
                store.changed = true
            }
        }

        // Records the window for the view and tells whether all of its nodes pass the visibility check.
        @JvmStatic
        fun captureView(view: View): Boolean {
            // While the mode is NONE nothing is recorded and the view counts as visible.
            if (DependencyRegistry.mode != CaptureMode.NONE) {
                val scanner = ViewCaptureRegistry
                // The finally block adds the elapsed time to scanNanos even if sorting or scanning
                // throws.
                CaptureUtils.scanCount++
                val nanoTime = System.nanoTime()
                val window: WindowDescription? = try {
                    // The rule list is pruned and sorted again only when needsSort was set, and
                    // the flag is cleared first.
                    if (ViewCaptureRegistry.needsSort) {
                        ViewCaptureRegistry.needsSort = false
                        val rules = ViewCaptureRegistry.handlerRegistry
                        rules.removeAll(RuleFilters.removable)
                        if (rules.size > 1) {
                            rules.sortWith(SubclassFirstComparator(3))
                        }
                    }
                    // A view is skipped when it is not VISIBLE and not still drawn, when it is
                    // fully transparent, or when it is ignored. The resulting null makes putWindow
                    // remove any stored entry for the view.
                    if (view.visibility != View.VISIBLE && !ViewChecks.isStillDrawn(view) || view.alpha == 0.0f
                        || ViewCaptureRegistry.isIgnored(view)
                    ) {
                        null
                    } else {
                        val params = view.layoutParams as? WindowManager.LayoutParams
                        val overlays = ArrayList<PositionedShape>()
                        val location = ViewCaptureRegistry.tempLocation
                        view.getLocationOnScreen(location)
                        val rect = Rect(0, 0, view.width, view.height)
                        rect.offset(location[0], location[1])
                        val bounds: Rect
                        // A window that dims what lies behind it gets a full-screen dim shape.
                        if (params != null && (params.flags and FLAG_DIM_BEHIND) == FLAG_DIM_BEHIND && params.dimAmount > 0.0f) {
                            // Dimmed windows stretch their right and bottom edges to
                            // Int.MAX_VALUE, and finishFrame later clamps them to the root.
                            bounds = Rect(location[0], location[1], Int.MAX_VALUE, Int.MAX_VALUE)
                            val dim = PositionedShape(
                                PositionedShape.RECT,
                                Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE),
                                ColorGrid((params.dimAmount * 255).toInt() shl 24 or 0),
                                0f,
                                null,
                                params.dimAmount == 1.0f,
                            )
                            com.google.android.gms.internal.auth.Helpers.addIfNotNull(dim, overlays)
                        } else {
                            bounds = Rect(rect)
                        }
                        val node = scanner.scanView(view, rect, rect, 1.0f, 1.0f)
                        val id = ViewIds.idOf(view)
                        val overlayList = if (overlays.isEmpty()) null else overlays
                        val children = listOf(node)
                        val name = com.google.android.gms.internal.auth.Helpers.viewName(view)
                        WindowDescription(id, bounds, overlayList, children, name)
                    }
                } finally {
                    CaptureUtils.scanNanos += System.nanoTime() - nanoTime
                }
                putWindow(view, window)
                // In screenshot mode, entries matching this view are removed from pending before
                // the new target is added, so the view keeps one entry, and that entry holds a
                // null window when the view was skipped.
                if (DependencyRegistry.mode == CaptureMode.WIREFRAME_SCREENSHOT) {
                    val screenshots = DependencyRegistry.screenshots
                    val pending = screenshots.pending
                    CaptureUtils.removeWhere(pending, ViewMatcher(view, 1))
                    com.google.android.gms.internal.auth.Helpers.addIfNotNull(WindowTarget(view, window), pending)
                }
                // The visibility flag starts as true and the visitor may set it to false, and a
                // skipped view counts as true.
                return if (window != null) {
                    val visible = Ref.BooleanRef()
                    visible.element = true
                    TreeWalker.walk(window, VisibilityVisitor(visible, 0))
                    visible.element
                } else {
                    true
                }
            }
            return true
        }

        @JvmStatic
        fun toLibraryFileName(name: String): String {
            if (name.startsWith("lib") && name.endsWith(".so")) {
                return name
            }
            return System.mapLibraryName(name)
        }

        @JvmStatic
        fun showAdOverlay(context: Context, parcel: AdOverlayInfoParcel, notifyOpened: Boolean) {
            // Overlay type 4 with no c field opens the target directly instead of starting AdActivity. It
            // prefers the activity only when the intent data asks for it and one exists.
            if (parcel.k == 4 && parcel.c == null) {
                parcel.b?.onAdClicked()
                parcel.u?.A()
                val activity = parcel.d.e()
                val intentData = parcel.a
                val launchContext = if (intentData != null && intentData.useActivity && activity != null) activity else context
                val openListener = intentData?.openListener
                launchFromIntentData(launchContext, intentData, parcel.i, openListener)
                return
            }
            // Otherwise the parcel goes to AdActivity inside a one-entry Bundle, stored under the
            // same key as the extra.
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.m.d)
            intent.putExtra("shouldCallOnOverlayOpened", notifyOpened)
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
            // context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AdUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchIntent(
            context: Context,
            intent: Intent,
            launchListener: LaunchListener?,
            openListener: OpenListener?,
            openAsUri: Boolean,
        ): Boolean {
            // The intent's data is opened through AdUtils.openUri and the numeric result goes to
            // openListener. Only 5 counts as success, and a missing activity is reported as 6.
            // onLaunch runs whenever openUri returns without throwing, whatever the result.
            if (openAsUri) {
                val data = intent.data
                var result: Int
                try {
                    result = AdUtils.openUri(context, data)
                    launchListener?.onLaunch()
                } catch (e: ActivityNotFoundException) {
                    AdLog.warn(e.message)
                    result = 6
                }
                openListener?.onUriOpened(result)
                return result == 5
            }
            // The intent is started directly, and success or ActivityNotFoundException reaches
            // openListener as true or false; any other exception propagates.
            try {
                AdLog.debug("Launching an intent: " + intent.toURI())
                AdUtils.startActivity(context, intent)
                launchListener?.onLaunch()
                openListener?.onIntentLaunched(true)
                return true
            } catch (e: ActivityNotFoundException) {
                AdLog.warn(e.message)
                openListener?.onIntentLaunched(false)
                return false
            }
        }

        @JvmStatic
        fun launchFromIntentData(
            context: Context,
            data: IntentData?,
            launchListener: LaunchListener?,
            openListener: OpenListener?,
        ): Boolean {
            var flags = 0
            if (data == null) {
                AdLog.warn("No intent data for launcher overlay.")
                return false
            }
            ch_2.a(context)
            val useActivity = data.useActivity
            val dataIntent = data.intent
            // A ready-made intent in data takes priority over the URL fields and is launched as it
            // is.
            if (dataIntent != null) {
                return launchIntent(context, dataIntent, launchListener, openListener, useActivity)
            }
            val intent = Intent()
            val url = data.url
            // A missing URL fails the launch. When a MIME type is present, setDataAndType sets the
            // data and the type together.
            if (TextUtils.isEmpty(url)) {
                AdLog.warn("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = data.mimeType
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setDataAndType(Uri.parse(url), mimeType)
            } else {
                intent.data = Uri.parse(url)
            }
            intent.action = Intent.ACTION_VIEW
            val packageName = data.packageName
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            val componentName = data.componentName
            if (!TextUtils.isEmpty(componentName)) {
                // The component name must have the form package/class, so "a/b.C" splits into "a"
                // and "b.C", and text without a slash fails the launch.
                val parts = componentName.split("/", limit = 2)
                if (parts.size < 2) {
                    AdLog.warn("Could not parse component name from open GMSG: " + componentName)
                    return false
                }
                intent.setClassName(parts[0], parts[1])
            }
            val flagsText = data.flags
            if (!TextUtils.isEmpty(flagsText)) {
                // Flag text that cannot be parsed logs a warning and leaves flags at 0, so
                // addFlags then adds nothing.
                try {
                    flags = Integer.parseInt(flagsText)
                } catch (e: NumberFormatException) {
                    AdLog.warn("Could not parse intent flags.")
                }
                intent.addFlags(flags)
            }
            val optOutFlag = ch_2.j4
            val settings = ClientSettings.current
            // When the first setting flag is true, the intent gets NEW_TASK and the custom-tabs
            // user opt-out extra. Only when it is false can the second flag let
            // AdUtils.prepareIntent adjust the intent.
            if (settings.flags.a(optOutFlag) as Boolean) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else {
                val prepareFlag = ch_2.i4
                if (settings.flags.a(prepareFlag) as Boolean) {
                    AdUtils.prepareIntent(context, intent)
                }
            }
            // Both paths end in launchIntent, with data.useActivity passed as openAsUri.
            return launchIntent(context, intent, launchListener, openListener, useActivity)
        }
    }
}
