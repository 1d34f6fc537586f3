/*
 * Tests how push notifications are handled. Pushes.open acts as a tapped notification whose type
 * picks the activity that starts. Pushes.receive acts as a silent event push, which posts a notice
 * through OneSignal only when that event was saved in the user's calendar. ShadowOneSignal records
 * the posted notices and the subscription setting in static fields, which setUp empties each time.
 * Two more tests check that the first-run alert's negative button turns the subscription off, and
 * that a connectivity broadcast reloads a main screen that loaded nothing while the server was
 * unreachable.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.onesignal.Pushes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import evrotor.managers.EventsManager;
import evrotor.managers.ServerManager;

/** Push notifications routed by type, silent event pushes, and network changes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOneSignal.class, instrumentedPackages = "com.onesignal", qualifiers = "w411dp-h731dp")
public class PushTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppState.reset();
        // EventsManager's mContext is cleared on top of the general reset, and ShadowOneSignal's
        // records are emptied. Static state outlives a test, so leftovers would otherwise reach
        // the next one.
        AppState.clear(EventsManager.class, "mContext");
        ShadowOneSignal.sPosted.clear();
        ShadowOneSignal.sSubscribed = null;
        mApp = RuntimeEnvironment.getApplication();
    }

    /**
     * Sends a tapped notification with the given type, nid "7001" and op "update", and returns the
     * activity intent it started. getNextStartedActivity also removes that intent from the queue,
     * and returns null if nothing started.
     */
    private Intent openedBy(String type) throws Exception {
        Pushes.open(mApp, new JSONObject().put("type", type).put("nid", "7001").put("op", "update"));
        Launcher.settle();
        return shadowOf(mApp).getNextStartedActivity();
    }

    @Test
    public void bulletinBoardPushOpensItOnTheRunningMainScreen() throws Exception {
        Launcher.logIn("1001");
        // setup() takes the activity through create, start and resume, so the push arrives while
        // the main screen is already running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = openedBy(Globals.kTypeBulletinBoard);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Pause, then newIntent, then resume follows the order Android uses to hand a new intent
        // to a running activity.
        main.pause().newIntent(intent).resume();
        Launcher.settle();
        // The fragment is looked up by a tag equal to its class name in the framework fragment
        // manager.
        assertNotNull(main.get().getFragmentManager().findFragmentByTag(BulletinBoardFragment.class.getName()));
    }

    @Test
    public void systemHealthPushOpensSystemAvailability() throws Exception {
        assertEquals(SystemAvailabilityActivity.class.getName(), openedBy(Globals.kTypeSystemHealth).getComponent().getClassName());
    }

    @Test
    public void eventPushOpensEventDetailsWithItsData() throws Exception {
        Intent intent = openedBy(Globals.kTypeEvrotorEvent);
        assertEquals(EventDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The payload's fields reach the details screen as a Bundle under kPushData.
        Bundle data = intent.getBundleExtra(Globals.kPushData);
        assertEquals("7001", data.getString("nid"));
        assertEquals("update", data.getString("op"));
    }

    /**
     * Sends a silent delete push for the given event. Waiting with get() on an empty task on the
     * app's executor lets earlier work queued there finish before the assertions, as long as tasks
     * run in submission order.
     */
    private void silentPush(int nid) throws Exception {
        Pushes.receive(new JSONObject().put("type", Globals.kTypeEvrotorEvent).put("nid", String.valueOf(nid)).put("op", "delete"), null);
        MyApplication.getExecutorService().submit(() -> { }).get();
    }

    @Test
    public void silentPushForSavedEventPostsNotice() throws Exception {
        // Saves event 7001 first so the delete push concerns a saved event. The callbacks are
        // empty because only the later notice is checked.
        EventsManager.getInstance(mApp).addEventToRoom(7001, 55, new SuccessFailureActions() {
            public void onSuccess(Object o) { }
            public void onFailure(Throwable t) { }
        });
        silentPush(7001);
        assertEquals(1, ShadowOneSignal.sPosted.size());
        // The notice's text is read from its "contents" object under the "en" key.
        assertEquals(mApp.getString(R.string.event_deleted_from_your_calendar),
                ShadowOneSignal.sPosted.get(0).getJSONObject("contents").getString("en"));
    }

    @Test
    public void silentPushForUnsavedEventPostsNothing() throws Exception {
        // The manager is created but no event is saved, so the push for 7002 refers to nothing the
        // user kept.
        EventsManager.getInstance(mApp);
        silentPush(7002);
        assertTrue(ShadowOneSignal.sPosted.isEmpty());
    }

    @Test
    public void firstRunAlertTurnsSubscriptionOff() {
        Launcher.logIn("1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog alert = null;
        // Searches every shown dialog for the AlertDialog with the notification-permission title.
        // If none matches, alert stays null and the click below throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shadowOf((AlertDialog) shown).getTitle().toString()
                    .equals(mApp.getString(R.string.allow_notification_alert_title))) {
                alert = (AlertDialog) shown;
            }
        }
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.settle();
        // sSubscribed is null until setSubscription is called, so FALSE shows the app asked
        // OneSignal to turn the subscription off.
        assertEquals(Boolean.FALSE, ShadowOneSignal.sSubscribed);
    }

    @Test
    public void connectivityChangeReloadsEmptyMainScreen() {
        // The base URL is saved so it can be restored below. The ".invalid" host never resolves,
        // so the first load fails.
        String server = ServerManager.kBaseServerUrl;
        Launcher.pointAt("http://offline.invalid");
        Launcher.logIn("1001");
        Activity main = Launcher.launch();
        // With the server unreachable, the main screen must not show the incident text "Outage".
        assertFalse(Launcher.texts(main.getWindow().getDecorView()).contains("Outage"));
        Launcher.pointAt(server);
        // The connectivity broadcast, once settled, must make the empty screen load again from the
        // restored server.
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Launcher.settle();
        assertTrue(Launcher.texts(main.getWindow().getDecorView()).contains("Outage"));
    }
}
