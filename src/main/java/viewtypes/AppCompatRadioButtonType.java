/*
 * Reports AppCompatRadioButton, resolved by name, overriding RadioButtonType's platform
 * RadioButton class.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatRadioButtonType extends RadioButtonType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.AppCompatRadioButton");

	@Override
	public Class getViewClass()
	{
		return this.viewClass;
	}
}
