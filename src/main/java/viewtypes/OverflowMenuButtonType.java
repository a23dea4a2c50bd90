/*
 * Reports ActionMenuPresenter's nested OverflowMenuButton class, resolved by name, on top of
 * AppCompatImageViewType.
 */
package viewtypes;

import reflection.ClassLookup;

public final class OverflowMenuButtonType extends AppCompatImageViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
