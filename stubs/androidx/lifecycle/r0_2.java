// Stand-in for AndroidX lifecycle's SavedStateHandlesVM (served only as an AAR): the view model of the saved-state handles.
package androidx.lifecycle;

public final class r0_2 {
}
