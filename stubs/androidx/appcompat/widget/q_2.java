// Stand-in for an AppCompat callback interface (served only as an AAR), under its merged name; it declares nothing used.
package androidx.appcompat.widget;

public interface q_2 {
}
