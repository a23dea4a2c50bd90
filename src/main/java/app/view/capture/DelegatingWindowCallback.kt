package app.view.capture

import android.view.ActionMode
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/** A Window.Callback that hands every call to delegate; without one, calls do nothing and answer false or null. */
open class DelegatingWindowCallback(val delegate: Window.Callback?) : Window.Callback {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = delegate?.dispatchKeyEvent(event) ?: false
    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean = delegate?.dispatchKeyShortcutEvent(event) ?: false
    override fun dispatchTouchEvent(event: MotionEvent): Boolean = delegate?.dispatchTouchEvent(event) ?: false
    override fun dispatchTrackballEvent(event: MotionEvent): Boolean = delegate?.dispatchTrackballEvent(event) ?: false
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean =
        delegate?.dispatchGenericMotionEvent(event) ?: false
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean =
        delegate?.dispatchPopulateAccessibilityEvent(event) ?: false
    override fun onCreatePanelView(featureId: Int): View? = delegate?.onCreatePanelView(featureId)
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean = delegate?.onCreatePanelMenu(featureId, menu) ?: false
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean =
        delegate?.onPreparePanel(featureId, view, menu) ?: false
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean = delegate?.onMenuOpened(featureId, menu) ?: false
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean =
        delegate?.onMenuItemSelected(featureId, item) ?: false
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams) {
        delegate?.onWindowAttributesChanged(attrs)
    }
    override fun onContentChanged() {
        delegate?.onContentChanged()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate?.onWindowFocusChanged(hasFocus)
    }
    override fun onAttachedToWindow() {
        delegate?.onAttachedToWindow()
    }
    override fun onDetachedFromWindow() {
        delegate?.onDetachedFromWindow()
    }
    override fun onPanelClosed(featureId: Int, menu: Menu) {
        delegate?.onPanelClosed(featureId, menu)
    }
    override fun onSearchRequested(): Boolean = delegate?.onSearchRequested() ?: false
    override fun onSearchRequested(searchEvent: SearchEvent): Boolean = delegate?.onSearchRequested(searchEvent) ?: false
    override fun onWindowStartingActionMode(callback: ActionMode.Callback): ActionMode? =
        delegate?.onWindowStartingActionMode(callback)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback, type: Int): ActionMode? =
        delegate?.onWindowStartingActionMode(callback, type)
    override fun onActionModeStarted(mode: ActionMode) {
        delegate?.onActionModeStarted(mode)
    }
    override fun onActionModeFinished(mode: ActionMode) {
        delegate?.onActionModeFinished(mode)
    }
    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {
        delegate?.onProvideKeyboardShortcuts(data, menu, deviceId)
    }
    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        delegate?.onPointerCaptureChanged(hasCapture)
    }
}
