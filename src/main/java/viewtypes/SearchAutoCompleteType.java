/*
 * Maps appcompat SearchView's nested SearchAutoComplete, looked up by its '$' binary name, onto
 * AppCompatAutoCompleteTextViewType and returns that class.
 */
package viewtypes;

import reflection.ClassLookup;

public final class SearchAutoCompleteType extends AppCompatAutoCompleteTextViewType {

    // androidx/appcompat/widget/SearchView$SearchAutoComplete
    public final Class searchAutoCompleteClass =
            ClassLookup.find("androidx.appcompat.widget.SearchView$SearchAutoComplete");

    @Override public Class getViewClass() {
        return searchAutoCompleteClass;
    }
}
