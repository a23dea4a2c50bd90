/*
 * Reports the AppCompat ActionMenuItemView class, resolved by name, on top of
 * AppCompatTextViewType.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ActionMenuItemViewType extends AppCompatTextViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.view.menu.ActionMenuItemView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
