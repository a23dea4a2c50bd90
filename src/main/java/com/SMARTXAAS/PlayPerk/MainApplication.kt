package com.SMARTXAAS.PlayPerk

import android.app.Application
import app.logging.Logger
import app.touch.TouchTracker
import app.ui.WindowManagerHook
import app.view.capture.ActivityLifecycleObserver
import app.view.capture.ViewAttachListener
import app.view.listeners.CaptureListeners
import capture.DependencyRegistry
import capture.CaptureMode
import im.crisp.client.external.Crisp
import jobs.CaptureJobType
import jobs.JobManager

/** The app's start: sets the screen-capture parts going. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Each frame, while the app is in the foreground, the windows' wireframe is captured.
        DependencyRegistry.context = this
        DependencyRegistry.mode = CaptureMode.WIREFRAME
        // Window tracking, and input capture on each window; touches go to a tracker that logs them.
        WindowManagerHook.install(this)
        WindowManagerHook.listeners.add(ViewAttachListener())
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver(0))
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver(1))
        CaptureListeners.listeners.add(TouchTracker(this) { pointer, target ->
            Logger.info("Touch") { "pointer ${pointer.pointerId} at ${pointer.x},${pointer.y} on $target" }
        })
        // The capture's background job.
        JobManager.instance = JobManager(this).also { it.scheduleJob(CaptureJobType()) }
        // The chat, for the app's website.
        Crisp.configure(this, getString(R.string.crisp_website_id))
    }
}
