/*
 * Covers the events list: grouping by day, the footer that loads more or fewer days, the tutorial
 * shown once, reloading after a network change, and the category, sponsor and date filters. Tests
 * open EventsActivity through open() and compare listed(), which flattens mCurEventsData into "day
 * offset:nid" pairs relative to today, against ALL or a narrower expected string. Filter panels
 * are worked with step(), which lets each panel's fade end between steps. Some tests rewrite
 * event.json through AppState.withData before opening, to add a sponsor or empty a category.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import evrotor.managers.ServerManager;
import evrotor.managers.UserManager;

/** The events list from the stand-in's event.json: days, footer, tutorial, reload and filters. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /** Every event within a month, as "day from today:nid" in the list's order. */
    static final String ALL = "-1:108 0:101 0:102 1:103 2:104 3:104 3:105 4:104 5:106 6:107";

    @Before
    public void setUp() {
        AppState.reset();
    }

    static EventsActivity open() {
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // settle waits until the first server answers have arrived and been handled, so the list
        // is filled when open returns.
        Launcher.settle();
        return events;
    }

    /** Opens the list while the institute's API answers nothing (events and sponsors fail). */
    static EventsActivity openWhileTheApiIsDown() {
        String api = ServerManager.kServerUrl;
        ServerManager.kServerUrl = ServerManager.kBaseServerUrl + "/down/";
        EventsActivity events = open();
        // The URL is swapped only while the activity starts and its first requests go out, then
        // restored, so later requests, such as the reload after a network change, reach the
        // working API.
        ServerManager.kServerUrl = api;
        return events;
    }

    /** Does the steps, letting each panel's fade end so that only the shown panel is left. */
    static void step(Activity shown, String... steps) {
        for (String step : steps) {
            Launcher.step(shown, step);
            // One second of main-looper time is enough for each panel's fade to end.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    static String listed(EventsActivity events) {
        StringBuilder b = new StringBuilder();
        for (Pair<Date, ArrayList<JSONObject>> day : events.mCurEventsData)
            for (JSONObject event : day.second)
                b.append(' ').append(ChronoUnit.DAYS.between(LocalDate.now(),
                        day.first.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())).append(':').append(event.optInt("nid"));
        // trim drops the space written before the first pair.
        return b.toString().trim();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsTileListsEventsByDayWithLoadMoreFooter() {
        Launcher.logIn("1001");
        EventsActivity events = (EventsActivity) Launcher.step(Launcher.launch(), "click layout_event");
        // The list opened from the home tile starts with yesterday's event, -1:108.
        assertEquals(ALL, listed(events));
        // Position 2 skips yesterday's header and its one row, so the list shows today's header
        // first.
        assertEquals(2, events.mEventsELV.getFirstVisiblePosition());
        // Group 6 is five days ahead, holding only nid 106: an all-day event with the Culture
        // category and the culture background color.
        View openDay = events.mEventsAdapter.getChildView(6, 0, true, null, events.mEventsELV);
        assertEquals(events.getString(R.string.all_day), text(openDay, R.id.startTimeTV));
        assertEquals("Culture", text(openDay, R.id.categoryTV));
        assertEquals(events.getColor(R.color.culture), ((ColorDrawable) openDay.findViewById(R.id.eventDetilasLL).getBackground()).getColor());

        events.mLoadMoreLessBtn.performClick();
        Launcher.settle();
        assertEquals(events.getString(R.string.load_less), events.mLoadMoreLessBtn.getText().toString());
        // Load more adds the event 40 days ahead (nid 109) and turns the button into load less;
        // pressing it again goes back to the month.
        assertEquals(ALL + " 40:109", listed(events));
        events.mLoadMoreLessBtn.performClick();
        Launcher.settle();
        assertEquals(ALL, listed(events));
    }

    @Test
    public void tutorialShowsOnce() throws InterruptedException {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setmShowTutorialEvent(true);
        EventsActivity events = open();
        // Spins with real sleeps until either the activity marks the tutorial as shown or the
        // saved flag turns off.
        while (!events.mShowTutorial && UserManager.getInstance(events).ismShowTutorialEvent())
            Thread.sleep(20);
        for (int i = 0; i < 2; i++) {
            events.mLoadMoreLessBtn.performClick();
            Launcher.settle();
        }
        // Two load-more presses still leave just one tutorial fragment on the back stack, and the
        // saved flag is off afterwards.
        assertEquals(1, events.getFragmentManager().getBackStackEntryCount());
        assertTrue(events.getFragmentManager().findFragmentById(R.id.mainLayout) instanceof InstructionsFragment);
        assertFalse(UserManager.getInstance(events).ismShowTutorialEvent());
        // One image is one page: the automatic advance ends there instead of rescheduling itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Walks the main queue's pending messages by reflection and rejects any whose callback's
        // string starts with the InstructionsFragment class name.
        for (Message m = ReflectionHelpers.getField(Looper.myQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
            assertFalse(String.valueOf(m.getCallback()).startsWith(InstructionsFragment.class.getName()));
    }

    @Test
    public void networkChangeLoadsSponsorsAndRefiltersEventsThatCameFirst() {
        EventsActivity events = openWhileTheApiIsDown();
        events.mLoadMoreLessBtn.performClick();
        Launcher.settle();
        LocalBroadcastManager.getInstance(events).sendBroadcast(new Intent(Globals.kReciverNetworkChanged));
        Launcher.settle();
        // With events and sponsors both failing at start, the network-changed broadcast loads them
        // again, and the list comes back with the load-more state kept, ending in 40:109.
        assertEquals(ALL + " 40:109", listed(events));
    }

    @Test
    public void categoryFilterNarrowsListAndRecycledRowTogglesItsOwnCategory() {
        EventsActivity events = open();
        step(events, "click image_filter", "click filterByCategoryLL");
        ListView categories = events.findViewById(R.id.categoryLV);
        View row = categories.getAdapter().getView(0, null, categories);
        // The view made for row 0 is recycled for row 1 before its check button is clicked. The
        // list below then drops nids 108 and 103, so the click toggled row 1's category, not row
        // 0's.
        categories.getAdapter().getView(1, row, categories).findViewById(R.id.categoryCheckBtn).performClick();
        step(events, "click image_filter");
        assertEquals("0:101 0:102 2:104 3:104 3:105 4:104 5:106 6:107", listed(events));
        // With yesterday's event filtered out, nothing is skipped at the top and the list starts
        // at position 0.
        assertEquals(0, events.mEventsELV.getFirstVisiblePosition());
        step(events, "click image_filter");
        assertEquals(events.getString(R.string.filtered), text(events.getWindow().getDecorView(), R.id.isFilterCategoryTV));
    }

    @Test
    public void sponsorFilterSearchesClearsAndSelectsAll() {
        EventsActivity events = open();
        // Clearing every sponsor and then searching for "chem" leaves one sponsor row; checking it
        // keeps only that sponsor's events, 102 and 107.
        step(events, "click image_filter", "click filterBySponsorsLL", "click clearAllBtn", "type searchET chem");
        ListView sponsors = events.findViewById(R.id.sponsorsLV);
        assertEquals(1, sponsors.getAdapter().getCount());
        sponsors.getAdapter().getView(0, null, sponsors).findViewById(R.id.sponsorCheckBtn).performClick();
        step(events, "click image_filter");
        assertEquals("0:102 6:107", listed(events));
        // Select all brings back every event, the same as ALL.
        step(events, "click image_filter", "click filterBySponsorsLL", "click selectAllBtn", "click image_filter");
        assertEquals(ALL, listed(events));
    }

    @Test
    public void sponsorFilterKeepsAnEventOfAnySelectedSponsor() throws Exception {
        // The conference gets the chemistry faculty as its second sponsor.
        String data = Files.readString(Path.of("stubs/server/data/event.json")).replaceFirst(
                "(\"@4 17:00\", \"sponsors\": \\[[^\\]]*\\}\\})\\]", "$1, {\"id\": 2, \"name\": \"Faculty of Chemistry\"}]");
        EventsActivity[] events = new EventsActivity[1];
        AppState.withData("event.json", data, () -> events[0] = open());
        step(events[0], "click image_filter", "click filterBySponsorsLL", "click clearAllBtn", "type searchET chem");
        ListView sponsors = events[0].findViewById(R.id.sponsorsLV);
        sponsors.getAdapter().getView(0, null, sponsors).findViewById(R.id.sponsorCheckBtn).performClick();
        step(events[0], "click image_filter");
        // Conference 104 now has the chemistry faculty as its second sponsor, so it is kept on
        // each of its three days alongside 102 and 107.
        assertEquals("0:102 2:104 3:104 4:104 6:107", listed(events[0]));
    }

    @Test
    public void sponsorFilterOpensEmptyBeforeTheSponsorsArrive() {
        EventsActivity events = openWhileTheApiIsDown();
        step(events, "click image_filter", "click filterBySponsorsLL");
        // The sponsors never loaded, so the panel opens with an empty list.
        assertEquals(0, ((ListView) events.findViewById(R.id.sponsorsLV)).getAdapter().getCount());
    }

    @Test
    public void rowOfAnEventWithoutACategoryShowsNone() throws Exception {
        // Empties nid 107's event_type in the data the app receives.
        String data = Files.readString(Path.of("stubs/server/data/event.json")).replace("\"nid\": 107, \"event_type\": \"course\"", "\"nid\": 107, \"event_type\": \"\"");
        EventsActivity[] events = new EventsActivity[1];
        AppState.withData("event.json", data, () -> events[0] = open());
        View culture = events[0].mEventsAdapter.getChildView(6, 0, true, null, events[0].mEventsELV);
        // Group 7 is six days ahead (nid 107); its row is built over the Culture row's view, so
        // the category text must be cleared rather than left as Culture.
        assertEquals("", text(events[0].mEventsAdapter.getChildView(7, 0, true, culture, events[0].mEventsELV), R.id.categoryTV));
    }

    @Test
    public void dateFilterListsEventsStartingThatDayUntilCancelled() {
        EventsActivity events = open();
        step(events, "click image_filter", "click filterByDateLL");
        LocalDate day = LocalDate.now().plusDays(2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        // Picking two days ahead keeps only events that start that day: nid 104 on its three days,
        // and not 105, which also shows on day 3 but starts later.
        assertEquals("2:104 3:104 4:104", listed(events));
        // While a date is chosen the footer is removed.
        assertEquals(0, events.mEventsELV.getFooterViewsCount());

        step(events, "click image_filter", "click filterByDateLL");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.settle();
        assertEquals(ALL, listed(events));
        assertEquals(1, events.mEventsELV.getFooterViewsCount());
    }

    @Test
    public void sponsorSelectionIsSavedForTheNextStart() {
        EventsActivity events = open();
        step(events, "click image_filter", "click filterBySponsorsLL", "click clearAllBtn", "type searchET physics");
        ListView sponsors = events.findViewById(R.id.sponsorsLV);
        sponsors.getAdapter().getView(0, null, sponsors).findViewById(R.id.sponsorCheckBtn).performClick();
        step(events, "click image_filter");
        AppState.reset();
        // Keeping only the physics sponsor leaves 103 and 107; after AppState.reset a fresh list
        // still shows only those, so the selection was stored.
        assertEquals("1:103 6:107", listed(open()));
    }
}
