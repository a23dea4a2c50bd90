/*
 * Group handler for the Compose material RippleContainer class, which is resolved by name for each
 * instance.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;
import reflection.ClassLookup;

public final class RippleContainerType extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("androidx.compose.material.ripple.RippleContainer");
	
	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
