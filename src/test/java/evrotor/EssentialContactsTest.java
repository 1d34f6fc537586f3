/*
 * Drives the essential contacts screen through the Launcher helpers: setUp logs in, grants the
 * call permission, launches the app and clicks the home tile, and each test then reads the
 * RecyclerView's rows and presses their buttons. column reads one text view from every attached
 * row, and press returns the intent that left the app, taken from Launcher.sOutside. On-campus
 * calls end in a confirmation dialog whose title is the number. Off-campus calls dial right after
 * a number is chosen. A failed tab load must show the no-internet dialog and leave the list empty.
 */
package evrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evrotor.managers.ServerManager;

/**
 * Essential contacts from the home tile: both tabs, each sorted by weight as a number (the stand-in
 * sends them unsorted, one weighing 10), their call, mail and web buttons, and the fixed numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class EssentialContactsTest {

    private MainActivity mMain;
    private RecyclerView mList;

    @Before
    public void setUp() {
        AppState.reset();
        Launcher.logIn("1001");
        // Granted before the app starts, so no step in these tests answers a permission prompt
        // before a call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mMain = (MainActivity) Launcher.launch();
        Launcher.step(mMain, "click layoutessential_contacts");
        // Looked up once; the tests go on reading this same view after switching tabs.
        mList = mMain.findViewById(R.id.recyclerView);
    }

    /**
     * Reads view id from each child currently attached to the RecyclerView, in layout order; rows
     * not laid out are missing, so the expected lists rely on every row fitting the configured
     * screen size.
     */
    private List<String> column(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < mList.getChildCount(); i++) {
            texts.add(((TextView) mList.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Presses a button of row n (or a fixed number when row is null) and returns what it opened. */
    private Intent press(Integer row, int id) {
        // Cleared first, so a press that opens nothing outside the app returns null rather than an
        // earlier intent.
        Launcher.sOutside = null;
        (row == null ? mMain.findViewById(id) : mList.getChildAt(row).findViewById(id)).performClick();
        Launcher.settle();
        // settle lets server answers and posted work run, then follow records an outside intent or
        // builds any in-app activity that was started.
        Launcher.follow(mMain);
        return Launcher.sOutside;
    }

    /** Confirms the call dialog and returns the number it called. */
    private String confirm() {
        // The confirmation dialog's title is the number itself, which the tel: check below depends
        // on.
        String title = shadowOf((AlertDialog) Launcher.dialog()).getTitle().toString();
        Launcher.step(mMain, "ok");
        // After ok, the dialed data must be tel: plus exactly that title, so a title of 100 must
        // give tel:100.
        assertEquals("tel:" + title, Launcher.sOutside.getDataString());
        return title;
    }

    @Test
    public void onCampusTabCallsAsksFirstAndMails() {
        assertEquals(Arrays.asList("Security shift officer", "Lior Peretz", "Nurse on duty", "Maintenance desk"), column(R.id.textView_name));
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.buttons_on_campus).getVisibility());

        press(0, R.id.btn_call);
        ListView numbers = ((AlertDialog) Launcher.dialog()).getListView();
        // Row 0 has two numbers, so call first lists both; choose 1 picks the second, and only
        // then does the confirmation dialog appear.
        assertEquals(Arrays.asList("08-9342999", "050-7002999"), Arrays.asList(numbers.getItemAtPosition(0), numbers.getItemAtPosition(1)));
        Launcher.step(mMain, "choose 1");
        assertEquals("050-7002999", confirm());

        // The mail button starts a chooser, so the mail intent with its recipient array is read
        // from the chooser's EXTRA_INTENT.
        Intent mail = press(3, R.id.btn_mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"maintenance@institute.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // With row null, press looks for the fixed service desk layout on the activity instead of
        // in a list row.
        press(null, R.id.layout_it_servicedesk);
        assertEquals("089344444", confirm());
    }

    @Test
    public void offCampusTabCallsAtOnceAndOpensLinks() {
        Launcher.step(mMain, "tap Off Campus");
        assertEquals(Arrays.asList("Police", "Ambulance", "Fire and Rescue", "Poison Information Center"), column(R.id.textView_title));
        // Row 0 has no web link, so its web button is gone, while row 1's button opens its page.
        assertEquals(View.GONE, mList.getChildAt(0).findViewById(R.id.btn_web).getVisibility());
        assertEquals("https://www.example.org/ambulance/en", press(1, R.id.btn_web).getDataString());

        press(3, R.id.btn_call);
        // Off campus there is no confirmation: choosing number 0 dials it straight away.
        Launcher.step(mMain, "choose 0");
        assertEquals("tel:04-7771900", Launcher.sOutside.getDataString());

        press(null, R.id.layout_police);
        assertEquals("100", confirm());
    }

    @Test
    public void failedOffCampusLoadIsToldAndLeavesNoOnCampusRows() {
        // Points the API at a local port where the request fails, so the off-campus load reports
        // an error.
        ServerManager.kServerUrl = "http://127.0.0.1:1/api/v1/";
        Launcher.step(mMain, "tap Off Campus");
        assertEquals(mMain.getString(R.string.no_internet_connection), shadowOf((AlertDialog) Launcher.dialog()).getMessage().toString());
        // The on-campus rows loaded at start must not stay behind under the off-campus tab.
        assertEquals(0, mList.getChildCount());
    }
}
