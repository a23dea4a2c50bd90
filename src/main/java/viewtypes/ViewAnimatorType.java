/*
 * Handles the platform ViewAnimator; DialogViewAnimatorType narrows it to the internal
 * DialogViewAnimator class.
 */
package viewtypes;

import android.widget.ViewAnimator;

public class ViewAnimatorType extends FrameLayoutType {
    @Override public Class getViewClass() {
        return ViewAnimator.class;
    }
}
