/*
 * Reacts to activity lifecycle events in one of two ways chosen by kind. Kind 0 passes each
 * activity and the matching ActivityState to registerActivityState. Other kinds loop over
 * CaptureListeners.listeners for started, resumed, paused and stopped, and do nothing on created
 * or destroyed. Saving instance state follows the same path for every kind.
 */
package app.view.capture

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.view.listeners.CaptureListeners
import com.bumptech.glide.c_2

// kind 0 records activity states; any other kind forwards events to the capture listeners
class ActivityLifecycleObserver(val kind: Int) : Application.ActivityLifecycleCallbacks {

    /**
     * Only kind 0 handles creation; other kinds make no listener call here, so the first event
     * their listeners see for an activity is the start.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {
                registerActivityState(activity, ActivityState.CREATED)
            }
            else -> {
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {
                registerActivityState(activity, ActivityState.STARTED)
            }
            else -> {
                for (listener in CaptureListeners.listeners) {
                    listener.onActivityStarted(activity)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {
                registerActivityState(activity, ActivityState.RESUMED)
            }
            else -> {
                for (listener in CaptureListeners.listeners) {
                    listener.onActivityResumed(activity)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> {
                registerActivityState(activity, ActivityState.PAUSED)
            }
            else -> {
                for (listener in CaptureListeners.listeners) {
                    listener.onActivityPaused(activity)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {
                registerActivityState(activity, ActivityState.STOPPED)
            }
            else -> {
                for (listener in CaptureListeners.listeners) {
                    listener.onActivityStopped(activity)
                }
            }
        }
    }

    /**
     * Unlike the other callbacks, this one ignores kind and always hands the activity and outState
     * to c_2.Q.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        c_2.Q(activity, outState)
    }

    /**
     * As with creation, only kind 0 reacts here; listeners get no destroy event, so stop is the
     * last event they see for an activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {
                registerActivityState(activity, ActivityState.DESTROYED)
            }
            else -> {
            }
        }
    }

}
