/*
 * Drives campus-service screens through Launcher the way a user would and checks what they show.
 * Each test resets app state, clears three more managers' cached contexts and logs in as user
 * 1001. It then opens a screen with a step string such as "click id" or "item list index". texts
 * walks the live view tree to read visible labels in layout order. Some tests reshape one server
 * answer with AppState.withData. Others send the network-changed broadcast so a screen fetches
 * again, which reaches the regular data because withData has restored it by then.
 */
package evrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.mapbox.geojson.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import evrotor.managers.GlobalManager;
import evrotor.managers.MapsManager;
import evrotor.managers.MenusManager;
import evrotor.managers.UserManager;
import stubserver.StubServer;

/**
 * Restaurants, holidays, optional days, fitness center, bulletin board, settings, tutorial and the
 * "what's new" overlay, each opened from the main screen as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CampusServicesTest {

    /**
     * Expected dates are built with this format and shown dates are parsed with it, so both sides
     * use the same pattern and default locale.
     */
    private static final SimpleDateFormat DATE = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    /**
     * The main activity of the current test; set by open or by tests that launch directly, and
     * read by texts and clickForIntent.
     */
    private Activity mMain;

    @Before
    public void setUp() {
        AppState.reset();
        // These managers are used by the screens tested here; MapsManager's context is cleared
        // again after reset.
        AppState.clear(MenusManager.class, "mContext");
        AppState.clear(GlobalManager.class, "mContext");
        AppState.clear(MapsManager.class, "mContext");
        // User 1001 is also the key later read from StubServer.sPushTypes.
        Launcher.logIn("1001");
    }

    /**
     * The step string names an action and its target, e.g. "click layout_today_menu"; the returned
     * activity is whatever is in front afterwards.
     */
    private Activity open(String step) {
        mMain = Launcher.launch();
        return Launcher.step(mMain, step);
    }

    private List<String> texts(int id) {
        return texts(mMain.getWindow().getDecorView(), id, new ArrayList<String>());
    }

    private static List<String> texts(View view, int id, List<String> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /**
     * Today shifted by the given number of days, e.g. day(0) is today and day(9) nine days later,
     * formatted with DATE.
     */
    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return DATE.format(calendar.getTime());
    }

    /**
     * Returns the next activity intent Robolectric recorded after the click, or null if the click
     * started none.
     */
    private Intent clickForIntent(int id) {
        mMain.findViewById(id).performClick();
        return shadowOf(mMain).getNextStartedActivity();
    }

    /**
     * Sends the broadcast the app listens to for network changes; settle then runs the pending
     * work, so the refetch finishes before the caller asserts.
     */
    private static void networkChanged() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(new Intent(Globals.kReciverNetworkChanged));
        Launcher.settle();
    }

    @Test
    public void restaurantsShowTodaysMenusAndCallMailWalk() {
        open("click layout_today_menu");
        // The faculty club has no menu today and is left out.
        assertEquals(Arrays.asList("Main Cafeteria", "Pizza Corner", "Library Coffee Cart"), texts(R.id.restaurant_item_name));
        // Index 2 is the third shown row, the coffee cart, because the faculty club is left out.
        assertEquals("Cheese bourekas, carrot cake, iced coffee", texts(R.id.restaurant_item_menu).get(2));
        // Granted before the click so it yields a tel: intent directly instead of a permission
        // request.
        shadowOf(mMain.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:08-9345001", clickForIntent(R.id.restaurant_item_call).getDataString());
        // The mail button starts a chooser, so the real mail intent sits in its EXTRA_INTENT.
        Intent mail = clickForIntent(R.id.restaurant_item_mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"cafeteria@institute.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Navigation shows a choice; "choose 0" takes the first option, which opens walking
        // navigation with the destination under "des".
        Launcher.step(mMain, "click restaurant_item_navigation");
        Activity walk = Launcher.step(mMain, "choose 0");
        Point destination = (Point) walk.getIntent().getSerializableExtra("des");
        assertEquals(34.8101, destination.longitude(), 1e-9);
        assertEquals(31.9061, destination.latitude(), 1e-9);
    }

    @Test
    public void restaurantsStayWholeWhenNoneHasAMenu() throws Exception {
        // With an empty chef answer no restaurant has a menu, so none is dropped and no menu lines
        // appear.
        AppState.withData("chef.json", "[]", () -> open("click layout_today_menu"));
        assertEquals(Arrays.asList("Main Cafeteria", "Pizza Corner", "Library Coffee Cart", "Faculty Club"), texts(R.id.restaurant_item_name));
        assertTrue(texts(R.id.restaurant_item_menu).isEmpty());
    }

    @Test
    public void restaurantWithoutContactStaysListed() throws Exception {
        // replaceFirst empties only the first "contact" array in the file, leaving one restaurant
        // with no contacts.
        String data = Files.readString(Path.of("stubs/server/data/restaurant.json")).replaceFirst("\"contact\": \\[[^\\]]*\\]", "\"contact\": []");
        AppState.withData("restaurant.json", data, () -> open("click layout_today_menu"));
        assertEquals(Arrays.asList("Main Cafeteria", "Pizza Corner", "Library Coffee Cart"), texts(R.id.restaurant_item_name));
    }

    @Test
    public void holidaysShowNamesHoursAndDates() {
        // "item navigation_drawer N" selects drawer row N, here the holidays row.
        open("item navigation_drawer " + MainActivity.Section.RowHolidays);
        assertEquals(Arrays.asList("Holiday Eve", "Holiday", "Intermediate Days", "Memorial Day", "Independence Day"), texts(R.id.holiday_item_title));
        String holiday = mMain.getString(R.string.holiday);
        // Whole-day holidays show the localized holiday string in place of a number of hours.
        assertEquals(Arrays.asList("3.5 h", holiday, "4.5 h", "3.5 h", holiday), texts(R.id.holiday_item_hours));
        List<String> dates = texts(R.id.holiday_item_date);
        assertEquals(day(9), dates.get(0));
        // Multi-day entries read "start - end"; only the end is checked, nine plus five days
        // ahead.
        assertTrue(dates.get(2), dates.get(2).endsWith(" - " + day(14)));
    }

    @Test
    public void optionalDaysComeFromTheAssetInHebrewCalendarOrder() throws Exception {
        open("item navigation_drawer " + MainActivity.Section.RowOptionalDays);
        List<String> names = texts(R.id.optional_days_item_title);
        assertEquals(11, names.size());
        assertEquals(Arrays.asList("Hanukkah", "Fast of Esther", "Purim"), names.subList(0, 3));
        List<String> dates = texts(R.id.optional_days_item_date);
        String[] hanukkah = dates.get(0).split(" - ");
        // Seven days is 7 × 86400000 ms; the 3600000 ms (one hour) tolerance absorbs a
        // daylight-saving change between the two dates.
        assertEquals(7 * 86400000L, DATE.parse(hanukkah[1]).getTime() - DATE.parse(hanukkah[0]).getTime(), 3600000);
        // Purim is the day after the Fast of Esther, both in Adar (Adar II in a leap year).
        assertEquals(86400000L, DATE.parse(dates.get(2)).getTime() - DATE.parse(dates.get(1)).getTime(), 3600000);
        assertTrue(dates.get(2), dates.get(2).matches("\\d\\d (Feb|Mar) \\d{4}"));
        Launcher.step(mMain, "click optional_days_close");
        assertFalse(mMain.findViewById(R.id.optional_days_more_info).isShown());
    }

    @Test
    public void fitnessCenterShowsCurrentNewsDetailsAndContacts() {
        open("item navigation_drawer " + MainActivity.Section.RowFitnessCenter);
        // The expired item is dropped.
        assertEquals(Arrays.asList("New spinning classes", "Opening hours", "Pool closed for maintenance"), texts(R.id.new_in_fitness_center_title));
        // The second news row; its details text carries a ClickableSpan that opens the item in a
        // WebFragment.
        TextView details = (TextView) ((ListView) mMain.findViewById(R.id.fitness_center_list_news)).getChildAt(1)
                .findViewById(R.id.new_in_fitness_center_details);
        ((Spanned) details.getText()).getSpans(0, details.length(), ClickableSpan.class)[0].onClick(details);
        Launcher.settle();
        assertTrue(mMain.getFragmentManager().findFragmentById(R.id.container) instanceof WebFragment);
        assertTrue(shadowOf((WebView) mMain.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<table>"));
        // Returns to the fitness screen so its call, mail and navigation buttons can be clicked.
        Launcher.step(mMain, "back");
        shadowOf(mMain.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:035550123", clickForIntent(R.id.fitness_center_layout_call).getDataString());
        Intent mail = clickForIntent(R.id.fitness_center_layout_mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"gym@campus.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Navigation starts a waze: URI querying the campus address string directly, with no
        // chooser in between.
        assertEquals("waze://?q=" + mMain.getString(R.string.Dwek_Campus_Center_Address),
                clickForIntent(R.id.fitness_center_layout_navigation).getDataString());
    }

    @Test
    public void fitnessNewsWithoutExpiryDateShow() throws Exception {
        // Removes the expire_date pair, so the item that had it must still show without an expiry
        // date.
        String data = Files.readString(Path.of("stubs/server/data/fitness_news.json")).replace(", \"expire_date\": \"@20\"", "");
        AppState.withData("fitness_news.json", data, () -> open("item navigation_drawer " + MainActivity.Section.RowFitnessCenter));
        assertEquals(Arrays.asList("New spinning classes", "Opening hours", "Pool closed for maintenance"), texts(R.id.new_in_fitness_center_title));
    }

    @Test
    public void fitnessNewsShowAfterAnEmptyAnswer() throws Exception {
        // The empty first answer shows the empty view; by the broadcast withData has put the
        // regular data back, which has three current items.
        AppState.withData("fitness_news.json", "[]", () -> open("item navigation_drawer " + MainActivity.Section.RowFitnessCenter));
        assertTrue(mMain.findViewById(R.id.empty).isShown());
        networkChanged();
        assertFalse(mMain.findViewById(R.id.empty).isShown());
        assertEquals(3, texts(R.id.new_in_fitness_center_title).size());
    }

    @Test
    public void bulletinBoardShowsEmptyTextThenItemsAfterNetworkChange() throws Exception {
        // As with fitness news: an empty first answer, then the regular data fetched again after
        // the broadcast.
        AppState.withData("bulletin_board.json", "[]", () -> open("click layout_buletin_board"));
        assertTrue(mMain.findViewById(R.id.noBulletinItemTV).isShown());
        networkChanged();
        assertFalse(mMain.findViewById(R.id.noBulletinItemTV).isShown());
        assertEquals("Parking lot C closed on Thursday", texts(R.id.titleTV).get(0));
        // The date line is the posted_on string, a space, and today's date.
        assertEquals(mMain.getString(R.string.posted_on) + " " + day(0), texts(R.id.dateTV).get(0));
        assertTrue(shadowOf((WebView) mMain.findViewById(R.id.detailsTV)).getLastLoadDataWithBaseURL().data.contains("<b>A</b>"));
    }

    @Test
    public void settingsSendPushTypesAndSetTutorialFlags() {
        open("item navigation_drawer " + MainActivity.Section.RowSettings);
        Launcher.step(mMain, "click bullteingBoardNotificationTB");
        // Each toggle sends the user's full set of push types; compared as sets, since their order
        // isn't checked.
        assertEquals(new HashSet<>(Arrays.asList("evrotor_event", "bulletin_board")), new HashSet<>(StubServer.sPushTypes.get("1001")));
        // Turning system health on and bulletin board off leaves event and system-health types.
        Launcher.step(mMain, "click systemHealthNotificationTB");
        Launcher.step(mMain, "click bullteingBoardNotificationTB");
        assertEquals(new HashSet<>(Arrays.asList("evrotor_event", "system_health")), new HashSet<>(StubServer.sPushTypes.get("1001")));
        // The tutorial toggle sets all four tutorial flags back on.
        Launcher.step(mMain, "click tutorialTB");
        UserManager user = UserManager.getInstance(mMain);
        assertTrue(user.ismShowTutorialMain() && user.ismShowTutorialEvent() && user.ismShowTutorialWaze() && user.ismShowTutorialTutorialDirectory());
    }

    @Test
    public void tutorialPagesByItselfAndCloses() {
        mMain = Launcher.launch();
        // The launch may show several dialogs; only the one whose message is the play-tutorial
        // prompt is accepted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (mMain.getString(R.string.play_tutorial).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        Launcher.settle();
        ViewPager pager = mMain.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // The pager moves by itself: three seconds of main-looper time bring page 1, and six
        // seconds more leave it there.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // Closing removes the tutorial pager while the main activity keeps running.
        Launcher.step(mMain, "click closeBtn");
        assertNull(mMain.findViewById(R.id.pager));
        assertFalse(mMain.isFinishing());
    }

    @Test
    public void whatsNewTimersDoNothingOnceTheirScreenIsLeft() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Timers may throw off the main thread, so every uncaught exception is collected here; the
        // previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            UserManager user = UserManager.getInstance(RuntimeEnvironment.getApplication());
            // Marks the tutorial prompt as shown so launching home doesn't raise it.
            user.setDidDisplayedShowTutorialMessage(true);
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            // Each timer starts as its screen's view is made: an ads screen left at once for home,
            // and home left at once as the app closes.
            user.setmShowAnimationPlus(true);
            // The plus flag is set just before the ads screen's view is made, so its timer starts,
            // and the screen is then popped off.
            home.get().onNavigationDrawerItemSelected(MainActivity.Section.RowPrivateSales);
            home.get().getFragmentManager().executePendingTransactions();
            // Set before popping back, so home's view is remade with its timer running, and the
            // activity is then destroyed.
            user.setmShowAnimationMenu(true);
            home.get().getFragmentManager().popBackStackImmediate();
            home.pause().stop().destroy();
            // One second of real time lets timers on other threads fire after their screens are
            // gone; settle runs anything they posted to the main looper.
            Thread.sleep(1000);
            Launcher.settle();
            // Comparing with an empty list prints any collected throwables when it fails.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void whatsNewClosesOnTouchWithItsResult() {
        mMain = Launcher.launch();
        // Both overlay variants: the menu one and the plus one.
        for (boolean menu : new boolean[]{true, false}) {
            Intent intent = new Intent(mMain, WhatNewActivity.class).putExtra(WhatNewActivity.ISMENU, menu);
            Activity overlay = Robolectric.buildActivity(WhatNewActivity.class, intent).setup().get();
            // A single down touch closes the overlay; its result code tells the main screen which
            // variant was shown.
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            assertTrue(overlay.isFinishing());
            assertEquals(menu ? MainActivity.CODE_NEW_MENU : MainActivity.CODE_NEW_PLUS, shadowOf(overlay).getResultCode());
        }
    }
}
