package viewtypes;

import reflection.ClassLookup;

public final class SearchViewType extends LinearLayoutCompatType
{
	/**
	 * Named apart from the parent's viewClass field, so it doesn't hide it.
	 */
	public final Class searchViewClass = ClassLookup.find("androidx.appcompat.widget.SearchView");

	@Override
	public final Class getViewClass()
	{
		return searchViewClass;
	}
}
