package viewtypes

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/** The mark WireframeMapper leaves on a parent's layout transition, so it is added once. */
class LayoutListener : LayoutTransition.TransitionListener {
    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}
    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}
}
