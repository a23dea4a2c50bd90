// Stand-in for AppCompat's action-menu presenter (served only as an AAR), under its merged name: c is its menu, e the
// callback it reports to, h() whether the overflow menu shows.
package androidx.appcompat.widget;

import menu.MenuModel;
import menu.MenuPresenterCallback;

public class n_2 {
    public MenuModel c;
    public MenuPresenterCallback e;
    public boolean overflowShowing;

    public boolean h() {
        return overflowShowing;
    }
}
