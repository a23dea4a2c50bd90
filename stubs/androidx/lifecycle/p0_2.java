// Stand-in for AndroidX lifecycle's factory of the saved-state handles view model (served only as an AAR).
package androidx.lifecycle;

public final class p0_2 {
    public Object create(Class<?> modelClass) {
        return new r0_2();
    }
}
