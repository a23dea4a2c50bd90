// Stand-in for AppCompat's SubMenuBuilder (served only as an AAR): a submenu, its root menu and the item it opens from.
package menu;

import android.content.Context;
import android.view.MenuItem;

public class SubMenuBuilder extends MenuModel {
    public final MenuModel rootMenu;
    public final MenuItem item;

    public SubMenuBuilder(Context context, MenuModel rootMenu, MenuItem item) {
        super(context);
        this.rootMenu = rootMenu;
        this.item = item;
    }
}
