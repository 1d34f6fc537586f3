/*
 * Robolectric tests of the ads boards reached from the drawer, run against the ads data the tests'
 * server serves. Each test starts from reset app state with user 1001 logged in. It launches
 * MainActivity, opens a board by selecting its drawer row, and drives the UI with Launcher.step
 * commands. The tests check parsed Node fields, sub-category filters, drawer update dates,
 * reloading after a network change, activity recreation, the call and SMS choosers, browser links
 * and the photo pager. Server answers arrive asynchronously, so await repeats a step until a
 * condition holds.
 */
package evrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import evrotor.managers.ServerManager;
import evrotor.objects.Node;

/** The ads board from the drawer, against the stand-in's ads.xml. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Titles of the Private Sales ads in the order the board shows them, newest first; several
     * tests compare whole lists against it.
     */
    private static final List<String> SALES = Arrays.asList("Family car for sale", "Dining table and six chairs",
            "Stroller and car seat", "Washing machine", "3-room flat for rent near campus");
    private Activity mMain;

    @Before
    public void setUp() {
        // Clears state left by earlier tests before logging in, so every test starts from the same
        // point.
        AppState.reset();
        Launcher.logIn("1001");
    }

    /** Repeats the step until done: a server answer may come after one settle's quiet spell. */
    private void await(String step, BooleanSupplier done) {
        // At most 50 steps; if the condition never holds the loop just ends, and the assertions
        // after it report the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Launcher.step(mMain, step);
        }
    }

    private AdsFragment open(int row) {
        // Selecting the drawer row replaces the container fragment; the wait relies on arrAllAds
        // staying null until that board's ads load.
        Launcher.step(mMain, "item navigation_drawer " + row);
        AdsFragment ads = (AdsFragment) mMain.getFragmentManager().findFragmentById(R.id.container);
        await("wait 0", () -> ads.arrAllAds != null);
        return ads;
    }

    private static List<String> titles(List<Node> ads) {
        List<String> titles = new ArrayList<>();
        for (Node ad : ads) {
            titles.add(ad.title);
        }
        return titles;
    }

    private View card(int position) {
        // The list item step comes first so the holder at that position is bound when it is looked
        // up; findViewHolderForAdapterPosition returns null for an unbound one.
        Launcher.step(mMain, "item list " + position);
        return ((RecyclerView) mMain.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String drawerDate(int row) {
        ListView drawer = mMain.findViewById(R.id.navigation_drawer);
        // Asks the adapter for a fresh row view rather than a visible one, so the text reflects
        // the adapter's current nodes.
        View view = drawer.getAdapter().getView(row, null, drawer);
        return ((TextView) view.findViewById(R.id.general_menu_item_with_date_text_date)).getText().toString();
    }

    private void choose(int item) {
        // Clicks an entry in the most recently shown dialog, which is the chooser just opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void adRowListsItsCategoryNewestFirst() {
        mMain = Launcher.launch();
        AdsFragment ads = open(MainActivity.Section.RowPrivateSales);
        assertEquals(SALES, titles(ads.arrAds));
        assertEquals(View.GONE, mMain.findViewById(R.id.empty).getVisibility());
        // The XML's rules: ", " splits categories, each phone tag adds a number, " | " splits
        // photos, posted_on is in epoch seconds.
        Node car = ads.arrAds.get(0);
        assertArrayEquals(new String[] {"Private Sales", "Cars"}, car.categories);
        assertEquals(Arrays.asList("050-7001002", "08-9341002"), car.phones);
        assertEquals(3, car.photos.length);
        assertTrue(car.photos[2].endsWith("/files/ads/9001-3.png"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - car.postDate) < 86400);
    }

    @Test
    public void subFiltersNarrowByServerNameAndAllRestores() {
        // A display name that differs from the server's: the button filters by the server's.
        HashMap<String, String> cars = Globals.CategoryPrivateSales.get(0);
        // The category map is shared static state, so the finally block restores its display name
        // even when an assertion fails, leaving later tests unaffected.
        cars.put(Globals.CategoryDisplayName, "Vehicles");
        AdsFragment ads;
        try {
            mMain = Launcher.launch();
            ads = open(MainActivity.Section.RowPrivateSales);
            Launcher.step(mMain, "click button_filter_1");
            assertEquals(Arrays.asList("Family car for sale"), titles(ads.arrAds));
            assertEquals("Vehicles", ((TextView) mMain.findViewById(R.id.fragment_ads_title)).getText().toString());
        } finally {
            cars.put(Globals.CategoryDisplayName, mMain.getString(R.string.CATEGORY_View_Cars));
        }
        // Filter 6 matches none of the sales ads, so the empty view shows; filter 7 then restores
        // the full list.
        Launcher.step(mMain, "click button_filter_6");
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.empty).getVisibility());
        Launcher.step(mMain, "click button_filter_7");
        assertEquals(SALES, titles(ads.arrAds));

        // Give & Take gets its own filter set: its fourth button is hidden, and its second keeps a
        // single ad.
        AdsFragment give = open(MainActivity.Section.RowGiveANDtake);
        assertEquals(View.GONE, mMain.findViewById(R.id.button_filter_4).getVisibility());
        Launcher.step(mMain, "click button_filter_2");
        assertEquals(Arrays.asList("Office chairs"), titles(give.arrAds));
    }

    @Test
    public void drawerAdRowsShowTheirLastUpdateDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        // Today's date is read before and after the launch, so the check passes even if midnight
        // falls in between.
        String before = format.format(new Date());
        mMain = Launcher.launch();
        String updated = mMain.getString(R.string.Updated_On) + "\n";
        // The drawer's dates come from an asynchronous ads load, so the test waits until the row
        // carries one.
        await("wait 0", () -> drawerDate(MainActivity.Section.RowGiveANDtake).startsWith(updated));
        // Its newest ad is from today.
        String date = drawerDate(MainActivity.Section.RowGiveANDtake);
        assertTrue(date, date.equals(updated + before) || date.equals(updated + format.format(new Date())));
        // Every ad row from Congratulations to Ride sharing gets a date line, not only the one
        // checked above.
        for (int row = MainActivity.Section.RowCongratulations; row <= MainActivity.Section.RowRideSharing; row++) {
            assertTrue(drawerDate(row).startsWith(updated));
        }
    }

    @Test
    public void failedLoadShowsEmptyAndNetworkChangeReloads() {
        String server = ServerManager.kBaseServerUrl;
        // Nothing answers on port 1 of localhost, so the load fails and the drawer row shows
        // No_Items instead of a date.
        Launcher.pointAt("http://127.0.0.1:1");
        mMain = Launcher.launch();
        assertEquals(mMain.getString(R.string.No_Items), drawerDate(MainActivity.Section.RowPrivateSales));
        Launcher.step(mMain, "item navigation_drawer " + MainActivity.Section.RowPrivateSales);
        AdsFragment ads = (AdsFragment) mMain.getFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.empty).getVisibility());
        // With the server address restored, the network-changed broadcast must make the open board
        // load again.
        Launcher.pointAt(server);
        LocalBroadcastManager.getInstance(mMain).sendBroadcast(new Intent(Globals.kReciverNetworkChanged));
        await("wait 0", () -> ads.arrAllAds != null);
        assertEquals(SALES, titles(ads.arrAds));
        assertEquals(View.GONE, mMain.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void adsAfterAnEmptyAnswerAreTheWholeSet() throws Exception {
        // Empties the ads array and moves its contents under another key, so the first answer has
        // no ads while the JSON stays valid.
        String none = Files.readString(Path.of("stubs/server/data/ads.json")).replaceFirst("\"ads\": \\[", "\"ads\": [], \"later\": [");
        // The altered data is served only while the lambda runs; the reload after the broadcast
        // gets the normal file.
        AppState.withData("ads.json", none, () -> {
            mMain = Launcher.launch();
            Launcher.step(mMain, "item navigation_drawer " + MainActivity.Section.RowPrivateSales);
        });
        AdsFragment ads = (AdsFragment) mMain.getFragmentManager().findFragmentById(R.id.container);
        LocalBroadcastManager.getInstance(mMain).sendBroadcast(new Intent(Globals.kReciverNetworkChanged));
        // The reload must replace the empty result rather than add to it, and filter 7 then shows
        // the full list.
        await("wait 0", () -> !ads.arrAds.isEmpty());
        Launcher.step(mMain, "click button_filter_7");
        assertEquals(SALES, titles(ads.arrAds));
    }

    @Test
    public void recreatedActivityKeepsTheAdsScreenAndBackReturnsHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = controller.get();
        open(MainActivity.Section.RowPrivateSales);
        // Recreation rebuilds the activity and its fragments. The restored container must still
        // hold the ads board, and one back press must land on MainFragment with no back stack
        // left.
        mMain = controller.recreate().get();
        Launcher.settle();
        AdsFragment ads = (AdsFragment) mMain.getFragmentManager().findFragmentById(R.id.container);
        await("wait 0", () -> ads.arrAllAds != null);
        assertEquals(SALES, titles(ads.arrAds));
        Launcher.step(mMain, "back");
        assertTrue(mMain.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertEquals(0, mMain.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void cardExpandsAndCallsOrTexts() {
        mMain = Launcher.launch();
        open(MainActivity.Section.RowPrivateSales);
        View card = card(0);
        // Selecting the card expands it to show its details.
        assertEquals(View.VISIBLE, card.findViewById(R.id.fragment_ads_item_more_details).getVisibility());
        assertEquals("Contact: Yossi Cohen", ((TextView) card.findViewById(R.id.fragment_ads_item_contact)).getText().toString());

        card.findViewById(R.id.fragment_ads_item_phone).performClick();
        // The car ad has two phone numbers, so the call chooser lists both.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        choose(0);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(mMain).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer the permission request, so the grant is delivered by hand
        // with the same request code.
        mMain.onRequestPermissionsResult(Globals.REQUEST_CALL, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:050-7001002", call.getDataString());

        // Only the 10-digit number is a mobile, so the chooser offers the email and one SMS.
        card.findViewById(R.id.fragment_ads_item_email).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        choose(1);
        assertEquals("sms:050-7001002", shadowOf(mMain).getNextStartedActivity().getDataString());
    }

    @Test
    public void attachmentAndNewAdOpenTheBrowser() {
        mMain = Launcher.launch();
        open(MainActivity.Section.RowGiveANDtake);
        card(0).findViewById(R.id.fragment_ads_item_pdf).performClick();
        assertTrue(shadowOf(mMain).getNextStartedActivity().getDataString().endsWith("/files/ads/9011-specs.pdf"));
        mMain.findViewById(R.id.btn_add).performClick();
        String newAd = shadowOf(mMain).getNextStartedActivity().getDataString();
        // The new-ad link carries the board's category id, and the menu's plus item must open the
        // very same link.
        assertTrue(newAd, newAd.endsWith("/new/ad?categories=" + Globals.CategoryGive_TakeID));
        shadowOf(mMain).clickMenuItem(R.id.action_menu_plus);
        assertEquals(newAd, shadowOf(mMain).getNextStartedActivity().getDataString());
    }

    private static boolean loaded(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts as loaded once its image has a drawable and its progress bar is gone;
            // ImagesPagerAdapter hides the bar in both Picasso callbacks.
            if (((ImageView) page.findViewById(R.id.image)).getDrawable() == null
                    || page.findViewById(R.id.imageProgressBar).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void photosPageThroughWithDots() {
        mMain = Launcher.launch();
        open(MainActivity.Section.RowPrivateSales);
        card(0).findViewById(R.id.fragment_ads_item_camera).performClick();
        Launcher.settle();
        ViewPager pager = mMain.findViewById(R.id.pager);
        PageIndicatorView dots = mMain.findViewById(R.id.indicator);
        // The car ad has three photos, so the indicator shows three dots.
        assertEquals(3, dots.getCount());
        Launcher.step(mMain, "item pager 1");
        // Moving the pager to page 1 must move the dot selection with it.
        assertEquals(1, dots.getSelection());
        // Picasso hands its loads over in batches 200 ms apart.
        await("wait 300", () -> loaded(pager));
        assertTrue(loaded(pager));
    }
}
