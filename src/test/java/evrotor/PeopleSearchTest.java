/*
 * Drives the main screen's people search through Launcher steps and checks what the phone guide
 * then shows. The first test picks a suggestion from the popup, which opens PhoneGuideActivity
 * with that one person, their work phone, location and photo. It then clears the field. The second
 * test submits the query with enter, then runs a query with no match and expects an empty list and
 * an alert. The third test seeds the saved name list with a chosen age and counts the suggestions
 * after a fresh launch, telling whether the cache or the server supplied them.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import evrotor.managers.AutoCompleteManager;
import evrotor.objects.Contact;

/** People search from the main screen's field: suggestions, search, results list, no results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleSearchTest {

    /**
     * JUnit makes a new instance for every test method, so this field never carries an activity
     * from one test into the next.
     */
    private Activity mMain;

    /**
     * Runs before every test, so each test begins from a reset app state with the same user logged
     * in.
     */
    @Before
    public void setUp() {
        AppState.reset();
        Launcher.logIn("1001");
    }

    /**
     * Turns an adapter's entries into display strings: a Contact gives its name, and any other
     * entry is cast to String, which throws if it is neither. An empty adapter gives an empty
     * list.
     */
    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            items.add(item instanceof Contact ? ((Contact) item).name : (String) item);
        }
        return items;
    }

    @Test
    public void suggestionSearchListsThePersonWithPhotoAndClearEmptiesTheField() {
        mMain = Launcher.step(Launcher.launch(), "type contactSearchET Le");
        MultiAutoCompleteTextView field = mMain.findViewById(R.id.contactSearchET);
        assertTrue(field.isPopupShowing());
        // The order is asserted as well as the names: all three contain "Le", and the popup must
        // list them in exactly this order.
        assertEquals(Arrays.asList("Dana Levi", "Tamar Levin", "Shira Levy"), items(field.getAdapter()));

        // Positions count from zero, so item 1 is the second suggestion above, "Tamar Levin", and
        // the guide must list only her.
        Activity guide = Launcher.step(mMain, "item contactSearchET 1");
        assertEquals(PhoneGuideActivity.class, guide.getClass());
        ListView results = guide.findViewById(R.id.contactLV);
        assertEquals(Arrays.asList("Tamar Levin"), items(results.getAdapter()));
        // getChildAt(0) returns null until the list has laid out a row, so the row's views are
        // only read after this wait step.
        Launcher.step(guide, "wait 1000");
        View row = results.getChildAt(0);
        assertEquals("08-9341007", ((TextView) row.findViewById(R.id.workphoneTV)).getText().toString());
        assertEquals("Room 9, Computing Center", ((TextView) row.findViewById(R.id.locationTV)).getText().toString());
        // A non-null drawable means a photo was put into the row's image view.
        assertNotNull(((ImageView) row.findViewById(R.id.contactIV)).getDrawable());

        Launcher.step(guide, "click clearSearchTextBtn");
        assertEquals("", ((TextView) guide.findViewById(R.id.contactSearchET)).getText().toString());
        // The clear button hides itself with GONE, taking no space, once the field is empty.
        assertEquals(View.GONE, guide.findViewById(R.id.clearSearchTextBtn).getVisibility());
    }

    @Test
    public void enterSearchesAndNoMatchIsTold() {
        mMain = Launcher.launch();
        Launcher.step(mMain, "type contactSearchET levi");
        Activity guide = Launcher.step(mMain, "enter contactSearchET");
        // "levi" in lower case finds "Dana Levi" and "Tamar Levin" but not "Shira Levy", so the
        // match ignores case and needs the whole query inside the name.
        assertEquals(Arrays.asList("Dana Levi", "Tamar Levin"), items(((ListView) guide.findViewById(R.id.contactLV)).getAdapter()));

        Launcher.step(guide, "type contactSearchET nobody");
        // The second search runs inside the guide that is already open, so the same list view is
        // checked again.
        Launcher.step(guide, "enter contactSearchET");
        assertEquals(0, ((ListView) guide.findViewById(R.id.contactLV)).getCount());
        // Launcher.dialog() must return an AlertDialog here, or the cast fails before the message
        // is compared.
        assertEquals(guide.getString(R.string.message_alert_no_search_results),
                shadowOf((AlertDialog) Launcher.dialog()).getMessage().toString());
    }

    @Test
    public void suggestionsComeFromTheCacheForADayThenFromTheServer() {
        Context context = RuntimeEnvironment.getApplication();
        long hour = 3600 * 1000;
        // hour is 3,600,000 ms. 23 hours is 82,800,000 ms, under the 86,400,000 ms day, so the one
        // cached name is expected. 25 hours is over the day, so the server's list is expected,
        // which the test counts as 10 names.
        for (long age : new long[]{23 * hour, 25 * hour}) {
            // commit() writes synchronously, so the seeded name set and timestamp are in the
            // package-named preferences before the launch below reads them.
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putStringSet(AutoCompleteManager.kAllNames, new HashSet<>(Arrays.asList("Cached Name")))
                    .putLong(AutoCompleteManager.kLastUpdateNames, System.currentTimeMillis() - age).commit();
            // Each round resets and launches anew, so the 25-hour timestamp is read by a fresh
            // launch rather than by the screen from the first round.
            AppState.reset();
            MultiAutoCompleteTextView field = Launcher.launch().findViewById(R.id.contactSearchET);
            // The age in the message tells which round failed.
            assertEquals(age + " ms old", age < 24 * hour ? 1 : 10, field.getAdapter().getCount());
        }
    }
}
