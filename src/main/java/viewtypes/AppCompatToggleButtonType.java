/*
 * Reports the AppCompatToggleButton class, resolved by name, on top of ToggleButtonType handling.
 */
package viewtypes;

import reflection.ClassLookup;

public final class AppCompatToggleButtonType extends ToggleButtonType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.AppCompatToggleButton");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
