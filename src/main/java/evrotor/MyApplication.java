package evrotor;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import evrotor.services.NetworkChangeReciver;
import evrotor.services.oneSignal.WeizmannnetNotificationOpenedHandler;
import evrotor.services.oneSignal.WeizmannnetNotificationReceivedHandler;

/**
 * The manifest's application. It keeps the application context for code that has none of its own
 * (Globals reads it in its static initializers, so it is set first thing in onCreate) and the
 * executor that runs the Room work of EventsManager off the main thread.
 */
public class MyApplication extends Application {

    private static Context mContext;
    /**
     * One thread, so Room work runs one task at a time, in the order it was handed in.
     */
    private static ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // SplashActivity and the analytics calls need the default FirebaseApp; this returns it when
        // the manifest's FirebaseInitProvider already made it.
        FirebaseApp.initializeApp(this);

        // The builder reads the app id from the manifest's onesignal_app_id meta-data; the handlers
        // route opened notifications and turn silent event pushes into notices.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new WeizmannnetNotificationOpenedHandler())
                .setNotificationReceivedHandler(new WeizmannnetNotificationReceivedHandler())
                .init();
        // Receivers declared in the manifest no longer get connectivity changes.
        registerReceiver(new NetworkChangeReciver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getContext() {
        return mContext;
    }

    public static ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
