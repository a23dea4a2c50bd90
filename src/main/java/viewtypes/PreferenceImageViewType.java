/*
 * Reports the preference library's PreferenceImageView class, resolved by name, on top of
 * AppCompatImageViewType.
 */
package viewtypes;

import reflection.ClassLookup;

public final class PreferenceImageViewType extends AppCompatImageViewType
{
	public final Class viewClass = ClassLookup.find("androidx.preference.internal.PreferenceImageView");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
