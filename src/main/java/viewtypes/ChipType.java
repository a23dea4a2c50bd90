/*
 * Reports the material Chip class, resolved by name, on top of AppCompatCheckBoxType handling.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ChipType extends AppCompatCheckBoxType
{
	public final Class viewClass = ClassLookup.find("com.google.android.material.chip.Chip");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
