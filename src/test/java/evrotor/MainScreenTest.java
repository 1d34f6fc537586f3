/*
 * Drives MainActivity under Robolectric with native graphics as a logged-in user, then checks the
 * navigation drawer, the home tiles, the date and system-health panel, the emergency call flow and
 * the start-up tutorial dialog. setUp resets AppState, logs in and launches a fresh activity, so
 * each test gets its own MainActivity. The helpers turn asynchronous UI work into values a test
 * can check. frame advances time and draws so the drawer's slide can finish. opened reads back
 * what the last click produced, either an intent that was started or the fragment now in
 * R.id.container.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import evrotor.objects.SystemAvailability;

/** The main screen from the app's start: drawer, home tiles, date, system health, emergency call, tutorial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * The activity under test, replaced by setUp before every test.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        // Reset comes before login and launch, so both start from cleared app state rather than
        // whatever an earlier test left.
        AppState.reset();
        Launcher.logIn("1001");
        mMain = (MainActivity) Launcher.launch();
    }

    /** Lets the drawer's slide run its course and draws the screen, as the next frame does. */
    private void frame() {
        Launcher.step(mMain, "wait 1000");
        View screen = mMain.getWindow().getDecorView();
        // Drawing the decor view into an offscreen ARGB_8888 bitmap of its own size runs the draw
        // pass a real frame would run, and idling the main looper then runs anything that pass
        // posted.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    /** What the last click opened: the activity or outside link it started, else the content fragment. */
    private String opened() {
        Launcher.settle();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // call after a click sees only that click's intent.
        Intent started = shadowOf(mMain).getNextStartedActivity();
        if (started == null) {
            // With nothing started, the click is read as a fragment swap, and the answer is the
            // simple class name of the fragment in the container.
            return mMain.getFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName();
        }
        if (started.getComponent() != null) {
            // Explicit intents are named by their target class with the package prefix stripped,
            // so "evrotor.MapsActivity" compares as "MapsActivity".
            return started.getComponent().getClassName().replace("evrotor.", "");
        }
        // An intent without a component, such as a web link, is identified by its data URI
        // instead.
        return started.getDataString();
    }

    @Test
    public void drawerOpensFromMenuButtonAndMenuItemAndEachRowOpensItsScreen() {
        DrawerLayout drawer = mMain.findViewById(R.id.drawer_layout);
        ListView rows = mMain.findViewById(R.id.navigation_drawer);
        Launcher.step(mMain, "click btn_menu");
        // The drawer is opened with btn_menu and closed with the action_menu item, and frame runs
        // after each so the slide has ended before isDrawerOpen is asked.
        frame();
        assertTrue(drawer.isDrawerOpen(rows));
        Launcher.step(mMain, "menu action_menu");
        frame();
        assertFalse(drawer.isDrawerOpen(rows));

        // One expected result per drawer row, in row order; rows that lead to the same screen
        // repeat its fragment name.
        String[] screens = {"https://www.institute.example/safety/chemical-sticker/",
                "https://library.institute.example/primo-explore/search?vid=972WIS_V1&sortby=rank&lang=en_US", "MainFragment",
                "AdsFragment", "AdsFragment", "AdsFragment", "AdsFragment", "AdsFragment", "AdsFragment", "AdsFragment",
                "AdsFragment", "RestaurantsFragment", "HolidayFragment", "OptionalDaysFragment", "FitnessCenterFragment",
                "FitnessCenterFragment", "SettingsFragment"};
        // Checking the count first makes an added or dropped row fail here rather than shift every
        // later comparison.
        assertEquals(screens.length, rows.getCount());
        for (int row = 0; row < screens.length; row++) {
            Launcher.item(rows, row, false);
            // The "row n" message names the failing row.
            assertEquals("row " + row, screens[row], opened());
        }
    }

    @Test
    public void homeTilesOpenTheirScreensAndShowTodayAndSystemHealth() {
        // Each pair is a view id name, looked up as written including its spelling, and the result
        // its click should produce.
        String[][] tiles = {{"layout_event", "EventsActivity"}, {"layout_map", "MapsActivity"},
                {"layout_buletin_board", "BulletinBoardFragment"}, {"layout_today_menu", "RestaurantsFragment"},
                {"layout_ride_sharing", "AdsFragment"}, {"layout_wistars", "https://start.campus.example/"},
                {"layoutessential_contacts", "EssentialContactsFragment"},
                {"layout_health_questionnaire", "https://questionnaire.example/pls/htmldb/f?p=139"},
                {"systemAvailabilityLL", "SystemAvailabilityActivity"}};
        for (String[] tile : tiles) {
            Launcher.view(mMain, tile[0]).performClick();
            assertEquals(tile[0], tile[1], opened());
            // Popping the back stack removes the fragment the tile added before the next tile is
            // clicked.
            mMain.getFragmentManager().popBackStackImmediate();
        }

        // Expected values are formatted in the default locale exactly as the screen should be:
        // "dd" is a two-digit day such as 05, "MMM" a short month name.
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()),
                ((TextView) mMain.findViewById(R.id.dayTV)).getText().toString());
        assertEquals(new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date()),
                ((TextView) mMain.findViewById(R.id.monthTV)).getText().toString());
        // The worst open incident is red; the incident past its deletion date is left out.
        ImageView overall = mMain.findViewById(R.id.overallSeverityIV);
        // getCreatedFromResId shows which drawable resource the icon was loaded from.
        assertEquals(R.drawable.main_system_health_icon_red, shadowOf(overall.getDrawable()).getCreatedFromResId());
        ListView items = mMain.findViewById(R.id.systemAvailabilityLV);
        StringBuilder names = new StringBuilder();
        // Names are joined with a trailing ';' after each, so three entries give
        // "Email;VPN;Scheduled Maintenance;".
        for (int i = 0; i < items.getCount(); i++) {
            names.append(((SystemAvailability) items.getItemAtPosition(i)).systemName).append(';');
        }
        assertEquals("Email;VPN;Scheduled Maintenance;", names.toString());
        // With incidents listed, the all-systems-operational text stays hidden.
        assertEquals(View.INVISIBLE, mMain.findViewById(R.id.systemAreOperationalTV).getVisibility());
    }

    @Test
    public void emergencyTileAsksThenCallsOnlyWithThePermission() {
        Launcher.step(mMain, "click layout_emergency");
        Launcher.step(mMain, "ok");
        // Launcher.sOutside holds the last intent sent out of the app; after the first
        // confirmation it is the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Launcher.sOutside.getAction());
        Launcher.step(mMain, "deny");
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());

        Launcher.step(mMain, "click layout_emergency");
        Launcher.step(mMain, "ok");
        Launcher.step(mMain, "allow");
        assertEquals("tel:089342999", Launcher.sOutside.getDataString());
        // Clearing it makes the next assertion prove a new call intent was sent, not the one left
        // from before.
        Launcher.sOutside = null;
        // With the permission already granted, confirming goes straight to the call with no allow
        // step.
        Launcher.step(mMain, "click layout_emergency");
        Launcher.step(mMain, "ok");
        assertEquals("tel:089342999", Launcher.sOutside.getDataString());
    }

    @Test
    public void tutorialPlayShowsTheInstructionsOverTheHomeScreen() {
        AlertDialog tutorial = (AlertDialog) Launcher.dialog();
        assertEquals(mMain.getString(R.string.play), tutorial.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The pages themselves are the tutorial's own job (and need the GIF library's native code, which
        // the host lacks); here the fragment must land in the content, so no frame is laid out.
        ShadowChoreographer.setPaused(true);
        tutorial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the fragment transaction posted by the Play click, so the
        // container can be checked at once.
        ShadowLooper.idleMainLooper();
        assertTrue(mMain.getFragmentManager().findFragmentById(R.id.container) instanceof InstructionsFragment);
    }
}
