/*
 * Reports the material SwitchMaterial class, resolved by name, on top of SwitchType handling.
 */
package viewtypes;

import reflection.ClassLookup;

public final class SwitchMaterialType extends SwitchType
{
	public final Class viewClass = ClassLookup.find("com.google.android.material.switchmaterial.SwitchMaterial");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
