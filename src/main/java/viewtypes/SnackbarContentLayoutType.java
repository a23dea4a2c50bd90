/*
 * Group handler for the material SnackbarContentLayout class, which is resolved by name for each
 * instance.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;

import reflection.ClassLookup;

public final class SnackbarContentLayoutType extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("com.google.android.material.snackbar.SnackbarContentLayout");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
