/*
 * Reports Snackbar's nested SnackbarLayout class, resolved by name, in place of FrameLayoutType's
 * FrameLayout.
 */
package viewtypes;

import reflection.ClassLookup;

public final class SnackbarLayoutType extends FrameLayoutType
{
	public final Class viewClass = ClassLookup.find("com.google.android.material.snackbar.Snackbar$SnackbarLayout");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
