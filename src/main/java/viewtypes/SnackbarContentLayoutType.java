package viewtypes;

import reflection.ClassLookup;

public final class SnackbarContentLayoutType extends ViewGroupHandler
{
	/**
	 * Resolved by name once per handler instance, when it is constructed.
	 */
	public final Class viewClass = ClassLookup.findClass("com.google.android.material.snackbar.SnackbarContentLayout");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
