package evrotor;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

        // MainActivity calls OneSignal in its onCreate, which fails unless OneSignal has a
        // context. The builder reads the app id from the manifest's onesignal_app_id meta-data.
        OneSignal.startInit(this).init();
    }

    public static Context getContext() {
        return mContext;
    }

    public static ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
