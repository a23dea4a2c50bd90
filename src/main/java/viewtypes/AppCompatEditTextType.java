/*
 * Reports AppCompatEditText, resolved by name; non-final, so subclasses may override it.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatEditTextType extends EditTextType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.AppCompatEditText");

	@Override
	public Class getViewClass()
	{
		return viewClass;
	}
}
