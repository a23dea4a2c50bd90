/*
 * Reports the material MaterialTextView class, resolved by name, on top of AppCompatTextViewType.
 */
package viewtypes;

import reflection.ClassLookup;

public final class MaterialTextViewType extends AppCompatTextViewType
{
	public final Class viewClass = ClassLookup.find("com.google.android.material.textview.MaterialTextView");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
