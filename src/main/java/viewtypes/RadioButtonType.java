/*
 * Handler for the platform RadioButton, built on CompoundButtonBaseType; AppCompatRadioButtonType
 * overrides the class.
 */
package viewtypes;

import android.widget.RadioButton;

public class RadioButtonType extends CompoundButtonBaseType
{
	@Override
	public Class getViewClass()
	{
		return RadioButton.class;
	}
}
