package app.ui

import android.app.Application
import android.view.Choreographer
import android.view.View
import app.ads.overlay.CaptureHelper
import app.ads.overlay.OverlayHelper
import app.diff.ListDiff
import app.reflect.ReflectUtils
import capture.DependencyRegistry
import com.google.android.gms.internal.auth.Helpers
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList

object WindowManagerHook {

    private var windowManagerGlobal: Any? = null

    private var viewsField: Field? = null

    private var rootsField: Field? = null

    private var viewRootList: ObservedViewList? = null

    val choreographer: Choreographer = Choreographer.getInstance()

    val lifecycleTracker: AppLifecycleTracker = AppLifecycleTracker()

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so listeners can be added or removed while a
     * dispatch is running.
     */
    val listeners: CopyOnWriteArrayList<ViewCallback> =
        CopyOnWriteArrayList()

    private val swapListener: CaptureHelper =
        CaptureHelper(6)

    private val frameCapture: OverlayHelper =
        OverlayHelper(6)

    val frameCallback: ListSwapFrameCallback =
        ListSwapFrameCallback()

    private val dispatcher: ViewDispatcher =
        ViewDispatcher()

    fun install(application: Application) {
        try {
            // getInstance is static, so it is invoked with a null receiver.
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
                ?: return
            // Runs once per window manager; later calls return at once (a test host may replace it).
            if (global === windowManagerGlobal) return
            viewsField = ReflectUtils.findField(global::class.java, "mViews")
            rootsField = ReflectUtils.findField(global::class.java, "mRoots")
            windowManagerGlobal = global

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            return
        }
        lifecycleTracker.callback = frameCapture
        lifecycleTracker.install(application)
        observeViews()
    }

    /** Replaces the global mViews list with the observed wrapper, again after a swap (see frameCallback). */
    fun observeViews() {
        windowManagerGlobal?.let { global ->
            viewsField?.let { field ->
                val mViews = Helpers.getFieldValue(global, field) as ArrayList<View>?
                if (mViews != null) {
                    var list = viewRootList
                    // The identity check skips the work when the field already holds the wrapper.
                    if (mViews !== list) {
                        if (list == null) {
                            list = ObservedViewList(mViews, dispatcher)
                            viewRootList = list
                        } else {
                            // The existing wrapper is reused: differences from the new list are
                            // sent to swapListener before its delegate is switched.
                            ListDiff.dispatchChanges(list, mViews, swapListener)
                            list.delegate = mViews
                        }
                        Helpers.setFieldValue(global, field, list)
                    }
                }
            }
        }
    }

    /** One frame's wireframe capture: each window root in turn; a root that is gone drops its window. */
    fun captureFrame() {
        val roots = ArrayList<View>(viewRootList ?: return)
        frameCapture.beginFrame()
        for (gone in DependencyRegistry.wireframeStore.windows.keys.filter { it !in roots }) OverlayHelper.putWindow(gone, null)
        for (root in roots) OverlayHelper.captureView(root)
        frameCapture.finishFrame()
    }

}
