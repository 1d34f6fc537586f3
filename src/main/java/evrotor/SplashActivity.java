package evrotor;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import evrotor.managers.MenusManager;
import evrotor.managers.UserManager;

/**
 * This class is the first Activity that activates when the application
 * started
 */
public class SplashActivity extends Activity {
    protected boolean _active = true;
    protected int _splashTime = 2000; // time to display the splash screen in ms
    final StringBuilder strResponses = new StringBuilder();
    final DatabaseHandler db = new DatabaseHandler(this);

    @Override
    public void onResume() {
        super.onResume();


        // The restaurants and menus fetch starts on every resume. Both callbacks are empty, so
        // navigation never waits for it and a failure goes unreported here.
        MenusManager.getInstance(this).getResturantsAndMenus(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        /*delete older push notification channels */
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // deleteNotificationChannel exists only from API 26 (O). The null check covers
        // getSystemService returning no manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.deleteNotificationChannel(getString(R.string.channel_id));
            }
        }


        // Hebrew replaces only the SANS_SERIF typeface. Other languages replace both SANS_SERIF
        // and DEFAULT.
        if (Utils.isHebrew()) {
            Utils.setDefaultFont(this, "SANS_SERIF", "fonts/AHROB.TTF");
        } else {
            Utils.setDefaultFont(this, "SANS_SERIF", "fonts/ahronbd_0.ttf");
            Utils.setDefaultFont(this, "DEFAULT", "fonts/Calibri.ttf");
        }


        try {
            int appFlags = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.flags;
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }

        Handler handler = new Handler();


        // After _splashTime (2000 ms) this opens RegistrationActivity when the user is not logged
        // in, otherwise MainActivity, unless the splash was left with Back meanwhile. finish() then
        // takes the splash off the back stack, so Back never returns to it.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent;
                if (isFinishing())
                    return;

                if (!UserManager.getInstance(SplashActivity.this).isLogin()) {
                    intent = new Intent(SplashActivity.this, RegistrationActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                }

                startActivity(intent);
                finish();
            }
        }, _splashTime);


        // This may prompt the user to install or update Play Services while the delayed navigation
        // is still pending.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        googleApiAvailability.makeGooglePlayServicesAvailable(this);

    }

    /**
     * Each call appends one character. When the length reaches iCount the database is closed and
     * the activity finishes. With iCount 3, the third call does this. The builder is never reset.
     */
    private void checkResponses(int iCount) {
        strResponses.append("0");
        if (strResponses.length() == iCount) {
            db.closedb();
            finish();
        }
    }


}
