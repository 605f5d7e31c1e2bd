/*
 * Tests of the main screen, run under Robolectric with a new Device built before each test and
 * MainActivity opened through open(). The bottom bar and the drawer switch the section shown in
 * the container, keep each other's checked item in step and set the action bar subtitle. Share and
 * rate start outside intents, which are checked as the strings that device.started() lists. The
 * settings request made when the screen opens either fills AppHelper's ad ids or shows the update
 * or server-error dialog, and back closes the drawer, pops a pushed section or shows the rate-us
 * dialog at the root.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.util.AppHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.home.CategoryFragment;
import app.home.FavoriteFragment;
import app.home.SettingsFragment;
import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Device device;

    @Before
    public void setUp() {
        device = new Device(null);
    }

    /**
     * Starts MainActivity through the device and returns it from the top of the activity stack.
     */
    private MainActivity open() {
        device.step("start:MainActivity");
        return (MainActivity) device.top();
    }

    private String store(MainActivity main) {
        // The expected store-page entry: the store's component, a space, then the market URI for
        // this package.
        return "com.android.vending/.AssetBrowserActivity market://details?id=" + main.getPackageName();
    }

    private static List<String> titles(Menu menu, int count) {
        // Compares only the first count items, so any items past count go unchecked.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    private static Menu bottom(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
    }

    @Test
    public void theBottomBarAndTheDrawerOfferTheSectionsWithHomeInPlace() {
        MainActivity main = open();

        assertEquals(List.of("Home", "Categories", "All Videos", "Favourites"), titles(bottom(main), 4));
        assertEquals(List.of("Home", "Latest Videos", "Categories", "Favourites", "Settings"), titles(drawer(main), 5));
        // The home section is in place at start, so both the subtitle and the drawer's checked
        // item say Home.
        assertEquals("Home", main.getSupportActionBar().getSubtitle());
        assertTrue(drawer(main).findItem(R.id.menu_go_home).isChecked());
    }

    @Test
    public void aBottomItemPutsItsSectionInPlaceWithBothMenusInStep() {
        MainActivity main = open();

        // A "menu:" step picks the menu item with this id name, here the bottom bar's categories
        // item.
        device.step("menu:action_category");

        assertEquals("Categories", main.getSupportActionBar().getSubtitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof CategoryFragment);
        assertTrue(bottom(main).findItem(R.id.action_category).isChecked());
        // Choosing in the bottom bar must also check the matching drawer item.
        assertTrue(drawer(main).findItem(R.id.menu_go_category).isChecked());
    }

    @Test
    public void aDrawerItemPutsItsSectionInPlaceWithTheBottomBarInStep() {
        MainActivity main = open();

        device.step("menu:menu_go_favourite");

        assertEquals("Favourites", main.getSupportActionBar().getSubtitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof FavoriteFragment);
        // The drawer choice carries over to the bottom bar's matching item.
        assertTrue(bottom(main).findItem(R.id.action_favorite).isChecked());
    }

    @Test
    public void drawerSettingsShowsTheSettingsUnderItsOwnName() {
        MainActivity main = open();

        device.step("menu:menu_go_setting");

        assertEquals("Settings", main.getSupportActionBar().getSubtitle());
        // Settings is found by its "Settings" tag, not by the container id as the other sections
        // are.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Settings") instanceof SettingsFragment);
    }

    @Test
    public void shareSendsTheShareTextWithThePackageName() {
        MainActivity main = open();

        device.step("menu:menu_go_share");

        // The share text is share_msg followed directly by the package name, with no separator
        // between them.
        assertTrue(device.started().contains("android.intent.action.SEND text/plain text="
                + main.getString(R.string.share_msg) + main.getPackageName()));
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity main = open();

        device.step("menu:menu_go_rate");

        assertTrue(device.started().contains(store(main)));
    }

    @Test
    public void theSettingsRequestPutsTheAdUnitIdsIntoAppHelper() {
        // Clears the three ids so the values checked below can only come from the settings
        // response that open() triggers.
        AppHelper.bannerAdId = AppHelper.interstitialAdId = AppHelper.publisherId = null;
        open();

        assertEquals("stub-banner-ad-id", AppHelper.bannerAdId);
        assertEquals("stub-interstitial-ad-id", AppHelper.interstitialAdId);
        assertEquals("stub-publisher-id", AppHelper.publisherId);
        // A good settings answer leaves no dialog open.
        assertNull(device.dialog());
    }

    @Test
    public void anAppVersionCodeOver10ShowsTheUpdateDialogWhoseButtonsOpenTheStoreOrCloseIt() {
        // The settings answer at this address carries a version code above 10, which brings up the
        // update dialog.
        AppHelper.settingsUrl = "https://api.statusvideo.example/update/settings.json";
        MainActivity main = open();

        device.step("click:btn_update");
        assertTrue(device.started().contains(store(main)));
        // Cancel must close the dialog, leaving none on screen.
        device.step("click:btn_cancel");

        assertNull(device.dialog());
    }

    @Test
    public void aSettingsRequestWithNoAnswerShowsNoDataAndTheServerErrorDialog() {
        // This address has no answer, which gives the no-data toast and the server-error dialog
        // with its close button.
        AppHelper.settingsUrl = AppHelper.baseUrl + "missing";
        MainActivity main = open();

        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_data)));
        device.step("click:btn_close");

        assertNull(device.dialog());
    }

    @Test
    public void aSettingsAnswerWithNoEntryShowsNoDataAndTheServerErrorDialogToo() {
        // This answer arrives but holds no entry, and it takes the same path as a missing answer.
        AppHelper.settingsUrl = "https://api.statusvideo.example/errors/no_entries.json";
        MainActivity main = open();

        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_data)));
        assertNotNull(device.dialog().findViewById(R.id.btn_close));
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenPopsAPushedSection() {
        MainActivity main = open();
        // Pushes the All Videos section on top of Home, giving back something to pop later.
        device.step("click:btn_all_video");
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation so that the first back has an open drawer to close.
        drawerLayout.openDrawer(GravityCompat.START, false);

        // The first back only starts closing the drawer; the wait and the settle let the slide
        // finish.
        device.step("back");
        device.step("wait:1");
        drawerLayout.computeScroll(); // a drawn frame moves the drawer to where its slide has gone
        device.settle();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("All Videos", main.getSupportActionBar().getSubtitle());
        // With the drawer shut, the second back pops the pushed section and empties the back
        // stack.
        device.step("back");

        assertEquals("Home", main.getSupportActionBar().getSubtitle());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backAtTheRootShowsTheRateUsDialogWhoseButtonsCloseTheApp() {
        MainActivity main = open();

        device.step("back");
        // The rate-us button opens the store page and finishes the activity, closing the app.
        device.step("click:btn_rate_us");

        assertTrue(device.started().contains(store(main)));
        assertTrue(main.isFinishing());
    }
}
