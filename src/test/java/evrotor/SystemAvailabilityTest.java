/*
 * Tests the system availability screen. The first test opens it from the main screen's panel and
 * turns each row into a string of title, type, created date, resolved date and severity icon
 * resource, then compares the rows with the incidents expected from the server. An incident past
 * its deletion date is expected to be left out. The second test serves an empty incident list from
 * a local HttpServer and expects an empty list and a visible operational message. at() builds the
 * expected dates relative to today in the screen's format, so the assertions hold on any run date.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import evrotor.managers.ServerManager;

/** System availability: the current incidents from the main screen's panel, or "all operational". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class SystemAvailabilityTest {

    @Before
    public void setUp() {
        AppState.reset();
        Launcher.logIn("1001");
    }

    /**
     * Shifts today by days, then sets the hour and minute. For example, at(-1, 7, 40) gives
     * yesterday at 07:40 in "dd MMM yyyy | HH:mm" format, using the default locale.
     */
    private static String at(int days, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("dd MMM yyyy | HH:mm", Locale.getDefault()).format(time.getTime());
    }

    /**
     * A view that is INVISIBLE or GONE gives "-", so a hidden resolved date reads as "-" in the
     * row string.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void listsTheCurrentIncidentsWithDatesTypeDetailsAndSeverity() {
        Activity screen = Launcher.step(Launcher.launch(), "click systemAvailabilityLL");
        ListView list = screen.findViewById(R.id.systemAvailabilityLV);
        List<String> rows = new ArrayList<>();
        // getChildCount counts only laid-out rows. The fixed screen size in @Config keeps the same
        // rows on screen on every run.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The last field is the drawable's resource id, read from its shadow, which ties each
            // row to its severity icon.
            rows.add(text(row, R.id.titleTV) + "|" + text(row, R.id.titleErrorTypeTV) + "|" + text(row, R.id.dateTV) + "|"
                    + text(row, R.id.dateResolvedTV2) + "|" + shadowOf(((ImageView) row.findViewById(R.id.severityIV)).getDrawable()).getCreatedFromResId());
        }
        // The incident past its deletion date is left out.
        assertEquals(Arrays.asList(
                "Email|Outage|Created " + at(0, 8, 15) + "|-|" + R.drawable.main_system_health_icon_red,
                "VPN|Degraded performance|Created " + at(-1, 7, 40) + "|Resolved:  " + at(-1, 11, 20) + "|" + R.drawable.main_system_health_icon_yellow,
                "Scheduled Maintenance||Created " + at(0, 7, 0) + "|-|" + R.drawable.main_system_health_icon_blue), rows);
        // The details go into a WebView through loadDataWithBaseURL, so the text is checked in the
        // data last passed to it.
        assertTrue(shadowOf((WebView) list.getChildAt(0).findViewById(R.id.detailsTV)).getLastLoadDataWithBaseURL().data
                .contains("Incoming mail is delayed. The team is working on it."));
        // INVISIBLE keeps the operational message's space while incidents are listed.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.systemAreOperationalTV).getVisibility());
    }

    @Test
    public void withNoCurrentIncidentsAllSystemsAreOperational() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 uses the system
        // default.
        HttpServer calm = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        calm.createContext("/", exchange -> {
            // The response has no items, so the screen has no current incidents to list.
            byte[] body = "{\"status\":{\"severity_number\":4},\"items\":[]}".getBytes(StandardCharsets.UTF_8);
            // The header announces the exact body length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        calm.start();
        try {
            // The context "/" answers every path, so any request under /api/v1/ gets the same
            // body.
            ServerManager.kServerUrl = "http://127.0.0.1:" + calm.getAddress().getPort() + "/api/v1/";
            Activity screen = Robolectric.buildActivity(SystemAvailabilityActivity.class).setup().get();
            // Settling lets the request finish and its response reach the screen before the
            // checks.
            Launcher.settle();
            assertEquals(0, ((ListView) screen.findViewById(R.id.systemAvailabilityLV)).getCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.systemAreOperationalTV).getVisibility());
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            calm.stop(0);
        }
    }
}
