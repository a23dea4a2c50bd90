/*
 * Reports AppCompatAutoCompleteTextView, resolved by name; it stays non-final, so subclasses may
 * override it.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatAutoCompleteTextViewType extends AutoCompleteTextViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.AppCompatAutoCompleteTextView");

	@Override
	public Class getViewClass()
	{
		return this.viewClass;
	}
}
