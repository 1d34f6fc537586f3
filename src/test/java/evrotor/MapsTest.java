/*
 * Exercises MapsActivity and NewWalkingNavigationActivity under Robolectric. The tests cover place
 * search in two languages, choosing walking or driving, stored places and their reload, the
 * one-time tutorial, and the walking screen's location handling and buttons. setUp resets AppState
 * for every test; most tests build MapsActivity directly through openMap, while the first reaches
 * it from the home screen as a user would. Small helpers type into the search field, read list
 * rows, read or accept the latest AlertDialog, and point the server URL at a down path. The reload
 * and expiry test switches the server off and on and ages the stored timestamp to show when stored
 * places are used.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import evrotor.databinding.ActivityNewWalkingNavigationBinding;
import evrotor.managers.MapsManager;
import evrotor.managers.ServerManager;
import evrotor.managers.UserManager;

/** Campus map: place search, walk or drive (Waze), stored places, tutorial; walking navigation. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * Point.fromLngLat takes longitude first; HERE equals the fix "location 31.9080 34.8120" that
     * steps give as latitude then longitude.
     */
    private static final Point LIBRARY = Point.fromLngLat(34.8093, 31.9075);
    private static final Point HERE = Point.fromLngLat(34.8120, 31.9080);
    private Context mContext;

    @Before
    public void setUp() {
        AppState.reset();
        mContext = RuntimeEnvironment.getApplication();
    }

    private static MapsActivity openMap() {
        // setup() takes the activity through create, start and resume, and settle then lets its
        // background loading finish.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Launcher.settle();
        return maps;
    }

    private static ListView search(Activity maps, String text) {
        Launcher.step(maps, "type locationSearchET " + text);
        return maps.findViewById(R.id.locationsLV);
    }

    private static String row(ListView list, int position, int textId) {
        // Each row view is inflated fresh from the adapter with no recycled view, so rows can be
        // read whether or not they are on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static Intent ok(Activity shown) {
        // Accepting the dialog may start another activity; the next started intent is returned, or
        // null when none was started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        return shadowOf(shown).getNextStartedActivity();
    }

    private static void serverDown(boolean down) {
        // Any "/down" is stripped and re-added only when down is true, so repeated calls switch
        // the URL back and forth without stacking the suffix.
        Launcher.pointAt(ServerManager.kBaseServerUrl.replace("/down", "") + (down ? "/down" : ""));
    }

    @Test
    public void mapTileSearchFindsBuildingAndWalkingShowsDistance() {
        Launcher.logIn("1001");
        // Fine location is granted before launch so the map can take the location fix without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each step returns the activity in front after it, here the home screen after a fix at
        // HERE.
        Activity main = Launcher.step(Launcher.launch(), "location 31.9080 34.8120");
        Activity maps = Launcher.step(main, "click layout_map");
        // A one-element array lets the lambda store the map, since locals a lambda captures must
        // be effectively final.
        final MapboxMap[] map = new MapboxMap[1];
        ((MapView) maps.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        Launcher.settle();
        assertEquals(maps.getString(R.string.mapbox_url_3d), map[0].getStyle().getUri());
        // A delta of 0 demands an exact match.
        assertEquals(31.90759, map[0].getCameraPosition().target.getLatitude(), 0);
        assertEquals(14, map[0].getCameraPosition().zoom, 0);

        ListView list = search(maps, "libr");
        assertEquals(2, list.getCount());
        assertEquals("Library", row(list, 0, R.id.nameTV));
        Launcher.step(maps, "item locationsLV 0");
        // Choosing a place offers exactly two items, walking then driving.
        assertEquals(Arrays.asList(maps.getString(R.string.walking_navigation), maps.getString(R.string.driving_navigation)),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        // "choose 0" picks walking and returns the walking screen that opens.
        Activity walk = Launcher.step(maps, "choose 0");
        ActivityNewWalkingNavigationBinding views = ((NewWalkingNavigationActivity) walk).mBinding;
        assertEquals("261 m", views.tripProgressView.getText().toString());
        // The route runs from the current position to the chosen place, in that order.
        assertEquals(Arrays.asList(HERE, LIBRARY), views.mapView.getRoute());
    }

    @Test
    public void searchMatchesEitherLanguageShowsDepartmentsBuildingAndClears() {
        MapsActivity maps = openMap();
        // Upper-case "PIZZA" finding "Pizza Corner" shows matching ignores case; smallNameTV holds
        // the building the place belongs to.
        ListView list = search(maps, "PIZZA");
        assertEquals(1, list.getCount());
        assertEquals("Pizza Corner", row(list, 0, R.id.nameTV));
        assertEquals("Student Center", row(list, 0, R.id.smallNameTV));
        list = search(maps, "ctr");
        assertEquals(1, list.getCount());
        assertEquals("Student Center", row(list, 0, R.id.nameTV));
        // For the Hebrew query the building is listed before the department inside it, which names
        // that building in smallNameTV.
        list = search(maps, "כימיה");
        assertEquals(2, list.getCount());
        assertEquals("בניין הכימיה", row(list, 0, R.id.nameTV));
        assertEquals("המחלקה לכימיה אורגנית", row(list, 1, R.id.nameTV));
        assertEquals("בניין הכימיה", row(list, 1, R.id.smallNameTV));
        Launcher.step(maps, "click clearSearchTextBtn");
        // The same list object is checked after clearing, so its adapter must have been emptied,
        // not just the field.
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, maps.findViewById(R.id.clearSearchTextBtn).getVisibility());
    }

    @Test
    public void drivingOffersStorePageWithoutWazeAndOpensGeoLinkInWaze() throws Exception {
        MapsActivity maps = openMap();
        search(maps, "Library");
        Launcher.step(maps, "item locationsLV 0");
        Launcher.step(maps, "choose 1");
        assertEquals(maps.getString(R.string.waze_not_installed), dialogTitle());
        assertEquals("market://details?id=com.waze", ok(maps).getDataString());

        ComponentName waze = new ComponentName("com.waze", "com.waze.FreeMapAppActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Registering an activity in com.waze with a VIEW filter for the geo scheme makes the
        // package manager report an app that can take geo links.
        shadowOf(mContext.getPackageManager()).addActivityIfNotPresent(waze);
        shadowOf(mContext.getPackageManager()).addIntentFilterForActivity(waze, geo);
        Launcher.step(maps, "item locationsLV 0");
        Launcher.step(maps, "choose 1");
        assertEquals(maps.getString(R.string.open_in_waze), dialogTitle());
        Intent started = ok(maps);
        // The geo URI carries LIBRARY as latitude,longitude with six decimals, and the intent is
        // pinned to the com.waze package.
        assertEquals("geo:31.907500,34.809300", started.getDataString());
        assertEquals("com.waze", started.getPackage());
    }

    @Test
    public void placeWithoutLocationSaysSo() {
        MapsActivity maps = openMap();
        search(maps, "Pizza");
        // The building row with bid 7 is deleted after results are listed and before a place is
        // chosen.
        new DatabaseHandler(mContext).getWritableDatabase().execSQL("DELETE FROM BuildingsTable WHERE bid = 7");
        Launcher.step(maps, "item locationsLV 0");
        assertEquals(maps.getString(R.string.no_location_found), dialogTitle());
    }

    @Test
    public void placesLoadOnNetworkChangeAndStoredOnesServeForADay() {
        serverDown(true);
        MapsActivity maps = openMap();
        assertEquals(0, search(maps, "Libr").getCount());
        serverDown(false);
        // With the server back, the network-changed broadcast triggers a reload of places on the
        // open map.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Globals.kReciverNetworkChanged));
        Launcher.settle();
        assertEquals(2, search(maps, "Libr").getCount());

        serverDown(true);
        // The server is down again, yet a new map still finds both places from the stored copy.
        assertEquals(2, search(openMap(), "Libr").getCount());
        // Moving the last-update time 25 hours back puts it past one day, so the stored places
        // count as expired; commit writes at once, before the next open.
        mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE).edit().putLong(
                MapsManager.kLastUpdateBuildingsAndDepartmens, System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        AppState.clear(MapsManager.class, "mContext");
        assertEquals(0, search(openMap(), "Libr").getCount());
    }

    @Test
    public void tutorialShowsOnceWhenPlacesAreThere() throws Exception {
        UserManager.getInstance(mContext).setmShowTutorialWaze(true);
        MapsActivity maps = openMap();
        // Polls up to 100 times at 100 ms, about ten seconds, since the tutorial waits for places
        // loaded in the background, and the sleep gives other threads time to run.
        for (int i = 0; i < 100 && !(maps.getFragmentManager().findFragmentById(R.id.mainLayout) instanceof InstructionsFragment); i++) {
            Thread.sleep(100);
            Launcher.settle();
        }
        assertTrue(maps.getFragmentManager().findFragmentById(R.id.mainLayout) instanceof InstructionsFragment);
        // The flag is cleared once the tutorial shows, so it does not show again.
        assertFalse(UserManager.getInstance(mContext).ismShowTutorialWaze());
    }

    @Test
    public void walkingAsksLocationFollowsItAndButtonsMoveCamera() {
        NewWalkingNavigationActivity walk = Robolectric.buildActivity(NewWalkingNavigationActivity.class,
                new Intent(mContext, NewWalkingNavigationActivity.class).putExtra("des", LIBRARY)).setup().get();
        // Fine location is requested as soon as the screen is created.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(walk).getLastRequestedPermission().requestedPermissions[0]);
        Launcher.step(walk, "allow");
        Launcher.step(walk, "location 31.9080 34.8120");
        ActivityNewWalkingNavigationBinding views = walk.mBinding;
        // The first fix frames both the current position and the destination.
        assertEquals(Arrays.asList(HERE, LIBRARY), views.mapView.getCameraPoints());
        views.recenter.performClick();
        assertEquals(Arrays.asList(HERE), views.mapView.getCameraPoints());
        // A later fix updates the walk and the distance, not the camera.
        Launcher.step(walk, "location 31.9200 34.8093");
        // The new fix is 0.0125° of latitude north of LIBRARY at the same longitude, about 111 km
        // × 0.0125 ≈ 1.39 km, shown as "1.4 km".
        assertEquals("1.4 km", views.tripProgressView.getText().toString());
        assertEquals(Arrays.asList(HERE), views.mapView.getCameraPoints());
        views.routeOverview.performClick();
        // Route overview frames the latest position and the destination.
        assertEquals(Arrays.asList(Point.fromLngLat(34.8093, 31.9200), LIBRARY), views.mapView.getCameraPoints());
        views.soundButton.performClick();
        assertTrue(views.soundButton.isMuted());
        views.stop.performClick();
        // Stop ends the screen.
        assertTrue(walk.isFinishing());
    }
}
