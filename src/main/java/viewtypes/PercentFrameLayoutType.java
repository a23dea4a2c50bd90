/*
 * Reports the PercentFrameLayout class, resolved by name, in place of FrameLayoutType's
 * FrameLayout.
 */
package viewtypes;

import reflection.ClassLookup;

public final class PercentFrameLayoutType extends FrameLayoutType
{
	public final Class viewClass = ClassLookup.find("androidx.percentlayout.widget.PercentFrameLayout");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
