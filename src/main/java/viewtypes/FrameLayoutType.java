/*
 * Group handler for FrameLayout; several subclasses override getViewClass with their own class.
 */
package viewtypes;

import android.widget.FrameLayout;

import app.wireframe.GroupViewHandler;

public class FrameLayoutType extends GroupViewHandler
{
	@Override
	public Class getViewClass()
	{
		return FrameLayout.class;
	}
}
