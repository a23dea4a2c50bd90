// Stand-in for AppCompat's MenuBuilder.Callback (served only as an AAR).
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuOpening(MenuModel menu);
}
