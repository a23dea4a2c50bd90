/*
 * Group handler for the platform TableLayout class, which is referenced directly rather than
 * looked up by name.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;

import android.widget.TableLayout;

public final class TableLayoutType extends GroupViewHandler
{
	@Override
	public final Class getViewClass()
	{
		return TableLayout.class;
	}
}
