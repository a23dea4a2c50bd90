package app.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import core.LifecycleCallbacks

/**
 * Turns the Activity callbacks into app-wide ones: started when the first Activity starts, stopped
 * when the last one stops, restarted when the app comes back after that.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    var callback: LifecycleCallbacks? = null
    private var startedCount = 0
    private var wasStopped = false

    fun install(application: Application) {
        startedCount = 0
        wasStopped = false
        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callback?.onCreated()
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ > 0) return
        if (wasStopped) callback?.onRestarted()
        callback?.onStarted()
    }

    override fun onActivityResumed(activity: Activity) {
        callback?.onResumed()
    }

    override fun onActivityPaused(activity: Activity) {
        callback?.onPaused()
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount > 0) return
        wasStopped = true
        callback?.onStopped()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callback?.onStateSaved(outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        callback?.onDestroyed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        callback?.onLowMemory()
    }
}
