/*
 * Reports PopupWindow's nested PopupBackgroundView class, resolved by name, in place of
 * FrameLayoutType's class.
 */
package viewtypes;

import reflection.ClassLookup;

public final class PopupBackgroundViewType extends FrameLayoutType
{
	public final Class viewClass = ClassLookup.find("android.widget.PopupWindow$PopupBackgroundView");
	
	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
