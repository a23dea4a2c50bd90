/*
 * Reports the platform's internal NumericTextView class, resolved by name, on top of
 * TextViewBoundsProvider.
 */
package viewtypes;

import reflection.ClassLookup;

public final class NumericTextViewType extends TextViewBoundsProvider
{
	public final Class viewClass = ClassLookup.find("com.android.internal.widget.NumericTextView");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
