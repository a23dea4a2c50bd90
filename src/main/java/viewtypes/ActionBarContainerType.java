/*
 * Reports the ActionBarContainer class, resolved by name, in place of FrameLayoutType's class.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ActionBarContainerType extends FrameLayoutType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.ActionBarContainer");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
