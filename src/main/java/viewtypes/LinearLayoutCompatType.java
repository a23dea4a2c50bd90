/*
 * Group handler for LinearLayoutCompat, resolved by name; non-final, and SearchViewType extends
 * it.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;
import reflection.ClassLookup;

public class LinearLayoutCompatType extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.LinearLayoutCompat");

	@Override
	public Class getViewClass()
	{
		return this.viewClass;
	}
}
