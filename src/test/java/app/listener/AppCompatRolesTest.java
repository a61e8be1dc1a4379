/*
 * Tests AppCompat-style listeners. ClickDispatcher runs in two modes: alert buttons and toolbar
 * collapse. The tests also cover a spinner drop-down popup, and ModeHolder routing menu selections
 * from an ActionMenuView to the toolbar and then the window callback. Last, ModeHolder relays
 * presenter open and close calls. Events are recorded as strings in got, and each test compares
 * the whole sequence, so order matters.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.delegate.ToolbarCallbackAdapter;
import app.menu.MenuModel;
import app.menu.MenuModelCallback;
import app.menu.PresenterCallback;
import app.menu.SubMenuModel;
import app.session.ModeHolder;
import app.widget.ActionPresenter;
import app.widget.ToolbarItemClickListener;

import dialog.DialogController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import menu.MenuItemImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import widget.ExpandedMenuPresenter;
import widget.DropdownPopup;

/** AppCompat roles: alert buttons, spinner drop-down, toolbar collapse, menu and presenter callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AppCompatRolesTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and an empty
     * got.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> got = new ArrayList<>();

    @Test
    public void alertButtonSendsItsOwnMessageThenTheDismiss() {
        DialogController alert = new DialogController();
        // The handler records each message as what and obj, for example "-2:cancel".
        alert.handler = new Handler(Looper.getMainLooper(), msg -> got.add(msg.what + ":" + msg.obj));
        alert.firstButton = new View(activity);
        alert.secondButton = new View(activity);
        alert.firstButtonMessage = alert.handler.obtainMessage(-1, "ok");
        alert.secondButtonMessage = alert.handler.obtainMessage(-2, "cancel");
        alert.dialog = new android.app.Dialog(activity);
        ClickDispatcher click = new ClickDispatcher(5, alert);
        // The cancel message arrives twice, so each click must send a copy; Android refuses to
        // queue a Message that is already in use. Each click also sends a message with what 1 and
        // the dialog as obj.
        click.onClick(alert.secondButton);
        click.onClick(alert.secondButton);
        // Messages are queued on the main looper, so nothing is recorded until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("-2:cancel", "1:" + alert.dialog, "-2:cancel", "1:" + alert.dialog), got);
    }

    @Test
    public void spinnerDropDownSelectsThePickedRowAndCloses() {
        Spinner spinner = new Spinner(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"});
        spinner.setAdapter(adapter);
        activity.setContentView(spinner);
        DropdownPopup popup = new DropdownPopup(activity, spinner);
        popup.show(spinner, adapter);
        ListView list = popup.dropDownList;
        // Clicking position 2 must select "c" in the spinner and dismiss the popup window.
        list.performItemClick(adapter.getView(2, null, list), 2, 2);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertFalse(popup.popupWindow.isShowing());
    }

    @Test
    public void menuItemsGoToTheToolbarFirstThenTheWindowAndTheExpandedViewCollapses() {
        Toolbar toolbar = new Toolbar(activity);
        // The listener records every item but consumes only id 1, so "share" stops here and
        // "search" (id 2) falls through.
        toolbar.setOnMenuItemClickListener(item -> got.add("toolbar " + item.getTitle()) && item.getItemId() == 1);
        // A dynamic proxy answers every Window.Callback method by logging args[1] as a MenuItem.
        // Whatever got.add returns comes back as the method's result, here true.
        toolbar.I = new ToolbarCallbackAdapter((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Window.Callback.class}, (proxy, method, args) -> got.add("window " + ((MenuItem) args[1]).getTitle())));
        ActionMenuView menuView = new ActionMenuView(activity);
        menuView.A = new ToolbarItemClickListener(toolbar);
        menuView.v = new MenuModelCallback() {
            public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
                return false;
            }

            public void onMenuClosed(MenuModel menu) {
                got.add("closed");
            }
        };
        ModeHolder menuCallback = new ModeHolder(0, menuView);
        MenuItem share = toolbar.getMenu().add(0, 1, 0, "share");
        MenuItem search = toolbar.getMenu().add(0, 2, 0, "search");
        // Both calls return true: "share" is consumed by the toolbar listener, and "search" by the
        // window callback after the toolbar declines it.
        assertTrue(menuCallback.onMenuItemSelected(new MenuModel(), share));
        assertTrue(menuCallback.onMenuItemSelected(new MenuModel(), search));
        menuCallback.onMenuClosed(new MenuModel());
        // Selections try the toolbar before the window, and closing the menu is passed to the
        // callback set on the ActionMenuView.
        assertEquals(List.of("toolbar share", "toolbar search", "window search", "closed"), got);

        search.setActionView(new View(activity));
        // Without the collapse flag the expand and collapse calls below would have no effect on
        // the item.
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
        activity.setContentView(toolbar);
        search.expandActionView();
        assertTrue(search.isActionViewExpanded());
        toolbar.M = new ExpandedMenuPresenter();
        toolbar.M.currentExpandedItem = new MenuItemImpl(search);
        // Mode 10 acts on the toolbar's expanded item, so one click collapses the search view the
        // test had expanded.
        new ClickDispatcher(10, toolbar).onClick(toolbar);
        assertFalse(search.isActionViewExpanded());
    }

    @Test
    public void presenterOpensSubmenusAndClosesTheRootWhenOneIsChosen() {
        MenuModel root = new MenuModel();
        root.callback = new ModeHolder(0, new ActionMenuView(activity));
        ((ActionMenuView) ((ModeHolder) root.callback).value).v = new MenuModelCallback() {
            public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
                return false;
            }

            public void onMenuClosed(MenuModel menu) {
                got.add("root closed");
            }
        };
        ActionPresenter presenter = new ActionPresenter();
        presenter.menu = root;
        presenter.callback = new PresenterCallback() {
            public boolean onOpenSubMenu(MenuModel subMenu) {
                return got.add("open");
            }

            public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
                got.add("selected " + allMenusAreClosing);
            }
        };
        ModeHolder presenterCallback = new ModeHolder(0, presenter);
        SubMenuModel sub = new SubMenuModel(root, new Toolbar(activity).getMenu().add("more"));
        // The root menu is not a submenu, so it is declined without calling onOpenSubMenu.
        assertFalse(presenterCallback.onOpenSubMenu(root));
        assertTrue(presenterCallback.onOpenSubMenu(sub));
        // Closing with allMenusAreClosing true first closes the root menu, logged "root closed",
        // then tells the presenter callback. Closing with false only tells the presenter callback.
        presenterCallback.onCloseMenu(sub, true);
        presenterCallback.onCloseMenu(root, false);
        assertEquals(List.of("open", "root closed", "selected true", "selected false"), got);
    }
}
