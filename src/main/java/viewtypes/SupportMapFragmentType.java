/*
 * Holds the SupportMapFragment class in a static field, looked up by name once at class
 * initialization.
 */
package viewtypes;

import reflection.ClassLookup;

public final class SupportMapFragmentType implements mapping.ViewTypeHandler
{
	public static final Class supportMapFragmentClass = ClassLookup.find("com.google.android.gms.maps.SupportMapFragment");
}
