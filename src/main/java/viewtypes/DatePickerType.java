/*
 * Reports the platform DatePicker class directly while reusing FrameLayoutType's behavior.
 */
package viewtypes;

import android.widget.DatePicker;

public final class DatePickerType extends FrameLayoutType
{
	@Override
	public final Class getViewClass()
	{
		return DatePicker.class;
	}
}
