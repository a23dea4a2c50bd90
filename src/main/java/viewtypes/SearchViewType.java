package viewtypes;

import reflection.ClassLookup;

public final class SearchViewType extends LinearLayoutCompatType
{
	/**
	 * Named viewClass2 so it doesn't hide the parent's viewClass field.
	 */
	public final Class viewClass2 = ClassLookup.find("androidx.appcompat.widget.SearchView");

	@Override
	public final Class getViewClass()
	{
		return viewClass2;
	}
}
