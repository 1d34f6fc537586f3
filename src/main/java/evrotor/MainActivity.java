/*
 * Runs the main screen: a navigation drawer plus one content container whose fragment changes when
 * the user picks a drawer row, pushes a screen, opens a push notification or plays the tutorial.
 * onCreate puts the home fragment in the container, registers a broadcast receiver and shows the
 * one-time notification and tutorial prompts. onResume repeats the push and tutorial checks and
 * acts on the flag the receiver set. Drawer rows go through onNavigationDrawerItemSelected into
 * addFragmentToStack, and other screens use onPushFragment; both keep the back stack short so Back
 * leads toward home.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.Timer;
import java.util.TimerTask;

import evrotor.managers.UserManager;
import evrotor.services.OneSignalManager;

public class MainActivity extends Activity implements NavigationDrawerFragment.NavigationDrawerCallbacks, MyListener, FragmentCallbacks, GlobalButtons {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title.
     */
    private CharSequence mTitle;

    //events
    public static final int CODE_NEW_MENU = 12345;
    /**
     * Both codes are compared with the result code, not the request code, in onActivityResult;
     * CODE_NEW_PLUS makes the activity act as if Back was pressed.
     */
    public static final int CODE_NEW_PLUS = 12346;

    /**
     * Set by onNavigationDrawerItemSelected and read when onCreateOptionsMenu builds the menu:
     * true for the ad category sections, false for the rest.
     */
    public boolean mShowAddItemInMenu; //when the plus item in the menu is show
    /**
     * Started from onRequestPermissionsResult once REQUEST_CALL is granted, so it must be set
     * before that request is made.
     */
    public static Intent callIntent;
    /**
     * Set by Receiver when the ServicesPopToHome broadcast arrives, and consumed once by onResume.
     */
    boolean mHideServices = false;
    IntentFilter intentFilter;
    Receiver myReceiver;
    /**
     * The current content fragment, which receives the plus menu item; it is null after a drawer
     * row that opens a web page or matches no case.
     */
    Fragment fragment = null;
    public Menu mMenu;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);

        mTitle = getTitle();

        OneSignalManager.INSTANCE.resumeInAppMessages();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                findViewById(R.id.drawer_layout));

        Utils.addActivityToAnalytics(this);

        // The home fragment is committed without a back stack entry, so it stays at the bottom and
        // Back returns to it. A recreated activity keeps the screens the system restored.
        fragment = getFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new MainFragment();
            getFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getName()).commit();
        }

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        intentFilter = new IntentFilter("ServicesPopToHome");
        myReceiver = new Receiver();
        registerReceiver(myReceiver, intentFilter);

        //in the first time
        if (!UserManager.ismIsShowAlertNotification()) {
            this.showAllowPermissionNotificationAlert();
            UserManager.getInstance(this).setmIsShowAlertNotification(true);
        }

        // A push launch takes priority, and the tutorial check runs only when handleOpenByPush
        // returns false.
        if (this.handleOpenByPush()) { //check if we open by push

        } else {
            this.handleTutorial(); //show tutorial in the first time
        }
    }

    /**
     * Asks whether to receive push notifications. Either answer updates the OneSignal
     * subscription. Allow also checks the system permission and, if notifications are disabled for
     * the app, opens the app's notification settings on Android 8.0 (API 26) and later, or the
     * general settings screen on older versions.
     */
    private void showAllowPermissionNotificationAlert() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(R.string.allow_notification_alert_title);
        adb.setMessage(R.string.allow_notification_alert_message);
        adb.setNegativeButton("Don't Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OneSignalManager.INSTANCE.setSubscriptionToPushNotifications(false);
            }
        });
        adb.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OneSignalManager.INSTANCE.setSubscriptionToPushNotifications(true);
                if (!OneSignal.getPermissionSubscriptionState().getPermissionStatus().getEnabled()) {
                    Intent intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Settings.ACTION_APP_NOTIFICATION_SETTINGS : Settings.ACTION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE,getPackageName());
                    startActivity(intent);
                }
            }
        });
        adb.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity picks the action by the result code it finishes with. CODE_NEW_MENU
        // needs mMenu, which exists only after onCreateOptionsMenu has run; it shows the menu item
        // and handles it as if tapped, which passes it to the drawer.
        if (resultCode == CODE_NEW_MENU) {
            final MenuItem item = mMenu.findItem(R.id.action_menu);
            item.setVisible(true);
            this.onOptionsItemSelected(item);
        } else if (resultCode == CODE_NEW_PLUS) {
            this.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prompts the user to install or update Google Play services when they are missing or out
        // of date.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);

        // A ServicesPopToHome broadcast received while the activity was paused takes effect here:
        // one Back press, then the flag is cleared so the next resume does not repeat it.
        if (mHideServices) {
            this.onBackPressed();
            mHideServices = false;
        }

        // This runs on every resume, so a push delivered through onNewIntent is handled here.
        // handleTutorial is skipped whenever the intent carries any extras.
        if (this.handleOpenByPush()) { //check if we open by push

        } else {
            this.handleTutorial(); //show tutorial
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push opened while this screen runs arrives here; onResume then reads it.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.evrotor_menu, menu);
        mMenu = menu;
        menu.findItem(R.id.action_menu_plus).setVisible(mShowAddItemInMenu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The plus item goes to the current content fragment; every other item goes to the drawer
        // fragment.
        if (item.getItemId() == R.id.action_menu_plus) {
            return fragment.onOptionsItemSelected(item);
        }

        return mNavigationDrawerFragment.onOptionsItemSelected(item);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

        // Cleared first, so a row that opens a browser or has no case, such as the spacer rows,
        // leaves it null and addFragmentToStack does nothing.
        fragment = null;
        String tag = "";

        // update the main content by replacing fragments
        switch (position) {

            case Section.RowChemicalsStickers:
                // The two link rows start an external viewer and leave the container unchanged.
                Intent chemicalWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.institute.example/safety/chemical-sticker/"));
                startActivity(chemicalWebIntent);
                mShowAddItemInMenu = false;
                break;

            case Section.RowLibrarySearch:
                Intent libraryWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://library.institute.example/primo-explore/search?vid=972WIS_V1&sortby=rank&lang=en_US"));
                startActivity(libraryWebIntent);
                mShowAddItemInMenu = false;
                break;

            case Section.RowCongratulations:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Congratulations), Globals.CategoryCongratulationID, getString(R.string.CATEGORY_Congratulations));
                // All ad sections share one fragment class, so the category name is appended to
                // the tag. Congratulations and Condolences therefore get different tags, and
                // addFragmentToStack treats them as different screens.
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Congratulations);
                mShowAddItemInMenu = true;
                break;

            case Section.RowCondolences:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Condolences), Globals.CategoryCondolencesID, getString(R.string.CATEGORY_Condolences));
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Condolences);
                mShowAddItemInMenu = true;
                break;

            case Section.RowGiveANDtake:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Give_Take), Globals.CategoryGive_TakeID, getString(R.string.CATEGORY_View_Give_Take));
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Give_Take);
                mShowAddItemInMenu = true;
                break;

            case Section.RowLostANDfound:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Lost_Found), Globals.CategoryLost_FoundID, getString(R.string.CATEGORY_View_Lost_Found));
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Lost_Found);
                mShowAddItemInMenu = true;
                break;

            case Section.RowPrivateSales:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Private_Sales), Globals.CategoryPrivateSalesID, getString(R.string.CATEGORY_Private_Sales));
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Private_Sales);
                mShowAddItemInMenu = true;
                break;

            case Section.RowAnnouncements:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Announcements), Globals.CategoryAnnouncementsID, getString(R.string.CATEGORY_View_Announcements));
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Announcements);
                mShowAddItemInMenu = true;
                break;

            case Section.RowRideSharing:
                fragment = AdsFragment.newInstance(getString(R.string.CATEGORY_Ride_sharing), Globals.CategoryPrivateSalesID, getString(R.string.CATEGORY_Ride_sharing));
                tag = fragment.getClass().getName() + getString(R.string.CATEGORY_Ride_sharing);
                mShowAddItemInMenu = true;
                break;

            case Section.RowRestaurants:
                fragment = new RestaurantsFragment();
                tag = fragment.getClass().getName();
                mShowAddItemInMenu = false;
                break;

            case Section.RowHolidays:
                fragment = new HolidayFragment();
                tag = fragment.getClass().getName();
                mShowAddItemInMenu = false;
                break;

            case Section.RowOptionalDays:
                fragment = new OptionalDaysFragment();
                tag = fragment.getClass().getName();
                mShowAddItemInMenu = false;
                break;

            case Section.RowFitnessCenter:
                fragment = new FitnessCenterFragment();
                tag = fragment.getClass().getName();
                mShowAddItemInMenu = false;
                break;

            case Section.RowSettings:
                fragment = new SettingsFragment();
                tag = fragment.getClass().getName();
                mShowAddItemInMenu = false;
                break;
        }

        //add fragment to stack and replace to it
        this.addFragmentToStack(fragment, tag);
    }

    /**
     * Replaces the content with fragment under tag and records it in the back stack; a null
     * fragment is ignored. If the top entry already has this tag, nothing happens, so choosing the
     * open section again keeps it. Otherwise the top entry is popped first, and the pop does
     * nothing on an empty stack. Switching sections therefore swaps the last entry instead of
     * growing the stack: home, then Holidays, then Restaurants leaves one entry, Restaurants, and
     * Back returns to home.
     */
    public void addFragmentToStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentManager fragmentManager = this.getFragmentManager();
            // The back stack can hold fragment
            String stackFragName = "";
            int count = fragmentManager.getBackStackEntryCount();
            if (count > 0) {
                stackFragName = fragmentManager.getBackStackEntryAt(count - 1).getName();
            }
            if (!stackFragName.equals(tag)) {
                fragmentManager.popBackStackImmediate();
                fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
            }
        }
    }

    /**
     * Only sets a flag; the Back press itself waits until onResume, so it runs while the activity
     * is in the foreground.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHideServices = true;
        }
    }

    /**
     * The first time, marks the tutorial as offered before showing a dialog that cannot be
     * cancelled. Play turns the tutorial flags on, shows the main tutorial at once and then clears
     * its flag so it is not replayed; No turns all of them off. On later calls, the main tutorial
     * is shown only while its flag is set. It appears 500 ms later from a Timer thread, and the
     * flag is cleared right away so it plays once.
     */
    public void handleTutorial() {
        if (!UserManager.getInstance(this).getDidDisplayedShowTutorialMessage()) {//first tutorial
            UserManager.getInstance(this).setDidDisplayedShowTutorialMessage(true);

            // Both animation flags are turned off whenever the tutorial is first offered,
            // whichever answer follows.
            UserManager.getInstance(this).setmShowAnimationPlus(false);
            UserManager.getInstance(this).setmShowAnimationMenu(false);

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setCancelable(false);
            adb.setMessage(getString(R.string.play_tutorial));
            adb.setPositiveButton(getString(R.string.play), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    UserManager.getInstance(MainActivity.this).setmShowTutorialEvent(true);
                    UserManager.getInstance(MainActivity.this).setmShowTutorialMain(true);
                    UserManager.getInstance(MainActivity.this).setmShowTutorialTutorialDirectory(true);
                    UserManager.getInstance(MainActivity.this).setmShowTutorialWaze(true);

                    MainActivity.this.showTutorial();
                    UserManager.getInstance(MainActivity.this).setmShowTutorialMain(false);
                }
            });
            adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    UserManager.getInstance(MainActivity.this).setmShowTutorialEvent(false);
                    UserManager.getInstance(MainActivity.this).setmShowTutorialMain(false);
                    UserManager.getInstance(MainActivity.this).setmShowTutorialTutorialDirectory(false);
                    UserManager.getInstance(MainActivity.this).setmShowTutorialWaze(false);
                }
            });
            adb.show();
        } else if (UserManager.getInstance(this).ismShowTutorialMain()) {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    MainActivity.this.showTutorial();
                }
            };
            timer.schedule(task, 500);

            UserManager.getInstance(this).setmShowTutorialMain(false);
        }
    }

    /**
     * Returns true whenever the intent has any extras, even extras without push data. When a
     * bundle is present under Globals.kPushData, the bulletin board fragment is shown through
     * addFragmentToStack. The push extras are then removed from the intent, so the next onResume
     * does not open the fragment again.
     */
    public boolean handleOpenByPush() {
        Bundle extras = getIntent().getExtras();
        BulletinBoardFragment bulletinBoardFragment;

        if (extras != null) {
            Bundle bundle = (Bundle) extras.get(Globals.kPushData);
            Log.d("push", extras.toString());
            if (bundle != null) {
                bulletinBoardFragment = BulletinBoardFragment.newInstance();
                addFragmentToStack(bulletinBoardFragment, bulletinBoardFragment.getClass().getName());

                getIntent().removeExtra(Globals.kPushData);
                getIntent().removeExtra("type");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The tutorial is added over R.id.container instead of replacing the content, and it has its
     * own back stack entry, so Back dismisses it.
     */
    private void showTutorial() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment instructionsFragment = new InstructionsFragment();
        ft.add(R.id.container, instructionsFragment);
        ft.addToBackStack("fragmentTutorial");
        ft.commit();
    }

    /**
     * Shows fragment under its class name. popBackStackImmediate(tag, 0) returns to an existing
     * entry with that tag, popping only the entries above it. If nothing was popped and no
     * fragment has the tag, the fragment replaces the content with its own back stack entry. When
     * the tagged fragment is already on top, nothing changes.
     */
    @Override
    public void onPushFragment(Fragment fragment) {
        String tag = fragment.getClass().getName();
        FragmentManager fragmentManager = getFragmentManager();
        if (!fragmentManager.popBackStackImmediate(tag, 0) && fragmentManager.findFragmentByTag(tag) == null){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    public void homeButtonPressed() {

    }

    @Override
    public void menuPressed() {
        mNavigationDrawerFragment.menuButtonSelected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // REQUEST_CALL is the only request code handled. An empty result array means the
            // request was cancelled and is treated as a denial.
            case Globals.REQUEST_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                } else {
                    // Permission denied, Disable the functionality that depends on this permission.
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Requests one permission for the given activity; the answer arrives in that activity's
     * onRequestPermissionsResult under permissionRequestCode, and MainActivity handles only
     * Globals.REQUEST_CALL there.
     */
    public static void requestPermission(Activity activity, String p, int permissionRequestCode)
    {
        ActivityCompat.requestPermissions(activity, new String[]{p}, permissionRequestCode);
    }

    /**
     * Drawer row positions as passed to onNavigationDrawerItemSelected. RowFirstSpace,
     * RowSecondSpace and RowThirdSpace have no case there, so picking them changes nothing.
     */
    public class Section {
        public static final int RowChemicalsStickers = 0;

        public static final int RowLibrarySearch = 1;

        public static final int RowFirstSpace = 2;

        public static final int RowCongratulations = 3;
        public static final int RowCondolences = 4;
        public static final int RowGiveANDtake = 5;
        public static final int RowLostANDfound = 6;
        public static final int RowPrivateSales = 7;
        public static final int RowAnnouncements = 8;
        public static final int RowRideSharing = 9;

        public static final int RowSecondSpace = 10;

        public static final int RowRestaurants = 11;
        public static final int RowHolidays = 12;
        public static final int RowOptionalDays = 13;
        public static final int RowFitnessCenter = 14;

        public static final int RowThirdSpace = 15;

        public static final int RowSettings = 16;
    }
}
