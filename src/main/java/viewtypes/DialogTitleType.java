/*
 * Reports the AppCompat DialogTitle class, resolved by name, on top of AppCompatTextViewType.
 */
package viewtypes;

import reflection.ClassLookup;

public final class DialogTitleType extends AppCompatTextViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.DialogTitle");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
