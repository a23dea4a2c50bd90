/*
 * Group handler for the flexbox library's FlexboxLayout class, which is resolved by name for each
 * instance.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;
import reflection.ClassLookup;

public final class FlexboxLayoutType extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("com.google.android.flexbox.FlexboxLayout");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
