/*
 * Exercises adding an event to the device calendar and the push-driven update or delete of that
 * saved event. Calendar calls go to a small in-memory provider registered under the calendar
 * authority. setUp resets app state, empties the provider's rows and registers it. A test opens
 * the events list, picks an event and fakes the calendar editor's save under an id it chooses,
 * then waits on the Room executor before checking the stored calendar id. A push is modelled by
 * starting EventDetailsActivity with a bundle holding nid and op; the test then answers the dialog
 * and checks both the provider rows and the Room record.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import Room.EventInRoom;
import evrotor.managers.EventsManager;
import evrotor.objects.Event;

/** Event details, add to calendar (saved in Room), and the push update or delete of a saved event. */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarTest {

    /** Robolectric has no calendar provider: events kept as {_id, title} rows, for these tests only. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Shared by every provider instance and by the tests, which add rows directly when faking
         * the editor's save; setUp clears it so rows never carry over between tests.
         */
        static final List<String[]> sRows = new ArrayList<>();

        /**
         * A URI with fewer than two path segments (the events table) matches every row; one ending
         * in an id, such as events/42, matches only the row whose id is 42.
         */
        static boolean matches(Uri uri, String[] row) {
            return uri.getPathSegments().size() < 2 || uri.getLastPathSegment().equals(row[0]);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are always _id and title, whatever projection the caller asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
            for (String[] row : sRows)
                if (matches(uri, row))
                    cursor.addRow(row);
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int count = 0;
            for (String[] row : sRows) {
                if (matches(uri, row)) {
                    // Only the title is kept from the update, so the tests check an update by
                    // title alone.
                    row[1] = values.getAsString(CalendarContract.Events.TITLE);
                    count++;
                }
            }
            return count;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns how many rows went, found from the size before and after removeIf.
            int size = sRows.size();
            sRows.removeIf(row -> matches(uri, row));
            return size - sRows.size();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rows are added by the tests through sRows, not through insert.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() {
        AppState.reset();
        CalendarProvider.sRows.clear();
        // Registered under CalendarContract.AUTHORITY so that the app's calendar queries and
        // writes reach this provider.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /** Opens the details of the first event of the list's day group, as a tap on its row does. */
    static EventDetailsActivity details(EventsActivity events, int group) {
        ExpandableListView list = events.mEventsELV;
        // Turns group and child 0 into a flat list position, which counts group headers and
        // expanded children, then clicks there. With the list in EventsTest.ALL, group 1 is today
        // (first event nid 101), group 2 tomorrow (103) and group 3 two days ahead (104).
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        // The click only starts the activity; follow builds it.
        return (EventDetailsActivity) Launcher.follow(events);
    }

    /** The calendar editor that the activity opened saves the event under the given id. */
    static void saveInCalendar(Activity activity, String id) {
        // Takes the editor intent the activity started for a result. Adding a row and delivering
        // RESULT_OK stands for the user saving the event in the calendar app under the id the test
        // chose.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_EDIT, editor.getAction());
        CalendarProvider.sRows.add(new String[]{id, editor.getStringExtra(CalendarContract.Events.TITLE)});
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, null);
    }

    static void grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    /** Lets the Room executor finish and the main thread handle what it posted back. */
    static void room() throws Exception {
        Launcher.settle();
        // An empty task is submitted and waited on, so work queued earlier on the executor gets
        // its turn; the second settle then handles what that work posted to the main thread.
        MyApplication.getExecutorService().submit(() -> { }).get();
        Launcher.settle();
    }

    static EventInRoom saved(int nid) throws Exception {
        // A one-element array lets the anonymous callback hand its result out.
        EventInRoom[] row = new EventInRoom[1];
        EventsManager.getInstance(RuntimeEnvironment.getApplication()).getEventRoomById(nid, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object data) {
                row[0] = (EventInRoom) data;
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
        // Waits on the executor as room() does; if no callback set the row, null comes back, which
        // the tests read as no saved record.
        MyApplication.getExecutorService().submit(() -> { }).get();
        return row[0];
    }

    static EventDetailsActivity openByPush(int nid, String op) throws Exception {
        Bundle push = new Bundle();
        push.putString(Globals.kNid, String.valueOf(nid));
        push.putString(Globals.kOp, op);
        // The push bundle carries nid and op as strings under kPushData, the extra
        // EventDetailsActivity reads when opened by a notification.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra(Globals.kPushData, push);
        // Built directly, as a notification would open it, instead of being started from another
        // activity.
        EventDetailsActivity pushed = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        room();
        return pushed;
    }

    static String dialog() {
        // Message of the most recently created AlertDialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void answerYes() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Presses the positive button, then waits for the Room and calendar work it sets off.
        room();
    }

    @Test
    public void detailsShowTheEventAndHomeClosesTheEventScreens() throws Exception {
        EventsActivity events = EventsTest.open();
        // Group 3 is two days ahead; its first event, nid 104, runs until four days from today,
        // which the date check below relies on.
        EventDetailsActivity details = details(events, 3);
        View root = details.getWindow().getDecorView();
        int[] ids = {R.id.nameTV, R.id.typeTV, R.id.sponsorTV, R.id.speakersTV, R.id.timeTV, R.id.locationTV,
                R.id.chairPersonTV, R.id.contact_emailTV, R.id.homepageTV};
        String[] texts = {"Frontiers in Life Sciences Conference", "Conference", "Faculty of Biology", "Various speakers",
                "09:00 - 17:00", "Student Center Auditorium", "Prof. Dana Levi", "conference@institute.example",
                "https://www.institute.example/conference"};
        for (int i = 0; i < ids.length; i++)
            assertEquals(texts[i], EventsTest.text(root, ids[i]));
        Date lastDay = Date.from(LocalDate.now().plusDays(4).atStartOfDay(ZoneId.systemDefault()).toInstant());
        // The date text ends with the event's last day, after a dash and a line break, in the
        // device locale's long format.
        assertTrue(EventsTest.text(root, R.id.dateTV).endsWith(" -\n" + new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()).format(lastDay)));

        JSONObject untyped = new JSONObject(events.mCurEventsData.get(1).second.get(0).toString());
        untyped.remove("event_type");
        // Today's first event with its event_type removed, opened directly, must hide the type row
        // while the name row stays.
        Intent intent = new Intent(events, EventDetailsActivity.class).putExtra(Globals.kEventIntentKey, Event.parseEvent(untyped));
        Activity other = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.typeLLV).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.nameLLV).getVisibility());

        shadowOf(details).clickMenuItem(R.id.action_home);
        Launcher.settle();
        // Home in the details menu must finish both the details screen and the events list under
        // it.
        assertTrue(details.isFinishing() && events.isFinishing());
    }

    @Test
    public void longPressAddsTheEventToTheCalendarAndItsDeletePushRemovesIt() throws Exception {
        EventsActivity events = EventsTest.open();
        ExpandableListView list = events.mEventsELV;
        int today = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        // Today's first event is nid 101; the long-click listener is called directly with its flat
        // position and adapter id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, today, list.getAdapter().getItemId(today));
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(events).getLastRequestedPermission().requestedPermissions[0]);
        grantCalendar();
        // With no permission the activity asks for WRITE_CALENDAR first; granting it and
        // delivering the result with the matching request code lets it go on to the editor.
        events.onRequestPermissionsResult(Globals.REQUEST_WRITE_CALENDAR, new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        saveInCalendar(events, "41");
        assertEquals(events.getString(R.string.you_will_be_notified_of_any_changes), dialog());
        room();
        // Room now holds calendar id 41 for nid 101, the id given to the faked save.
        assertEquals(41, saved(101).event_id_in_calendar);

        EventDetailsActivity pushed = openByPush(101, Globals.kOpDelete);
        assertEquals(pushed.getString(R.string.delete_event_from_your_calendar), dialog());
        answerYes();
        assertEquals(pushed.getString(R.string.the_event_has_been_deleted), dialog());
        // Answering yes to the delete push removes the calendar row and, as the next line checks,
        // the Room record.
        assertTrue(CalendarProvider.sRows.isEmpty());
        assertNull(saved(101));
    }

    @Test
    public void detailsButtonAddsTheEventThenPushesUpdateItOrForgetItOnceGone() throws Exception {
        grantCalendar();
        EventDetailsActivity details = details(EventsTest.open(), 2);
        // The permission is already granted, so button1 goes straight to the editor.
        details.findViewById(R.id.button1).performClick();
        saveInCalendar(details, "42");
        room();
        assertEquals(42, saved(103).event_id_in_calendar);

        // Renames the calendar row so the update push must write the event's own title back over
        // it.
        CalendarProvider.sRows.get(0)[1] = "Moved seminar";
        EventDetailsActivity pushed = openByPush(103, Globals.kOpUpdate);
        assertEquals(pushed.getString(R.string.update_event_in_your_calendar), dialog());
        answerYes();
        assertEquals("Topological Materials", CalendarProvider.sRows.get(0)[1]);
        // After the update the activity also opens the calendar event by the stored id 42.
        assertEquals("content://com.android.calendar/events/42", shadowOf(pushed).getNextStartedActivityForResult().intent.getDataString());

        CalendarProvider.sRows.clear();
        pushed = openByPush(103, Globals.kOpDelete);
        // With the calendar row gone, the delete push reports that the event is missing and still
        // drops the Room record.
        assertEquals(pushed.getString(R.string.message_event_no_exist_in_calendar), dialog());
        assertNull(saved(103));
    }
}
