package viewtypes;

import android.widget.TableLayout;

public final class TableLayoutType extends ViewGroupHandler
{
	/**
	 * Platform widget, referenced directly instead of looked up by name.
	 */
	@Override
	public final Class getViewClass()
	{
		return TableLayout.class;
	}
}
