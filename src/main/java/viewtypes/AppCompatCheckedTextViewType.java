/*
 * Reports the AppCompatCheckedTextView class, resolved by name, on top of CheckedTextViewType
 * handling.
 */
package viewtypes;

import reflection.ClassLookup;

public final class AppCompatCheckedTextViewType extends CheckedTextViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.AppCompatCheckedTextView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
