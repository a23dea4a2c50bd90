// Stand-in for AppCompat's MenuPresenter.Callback (served only as an AAR).
package menu;

public interface MenuPresenterCallback {
    void onMenuModeChange(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuModel subMenu);
}
