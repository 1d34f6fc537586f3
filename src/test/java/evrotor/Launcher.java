package evrotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import evrotor.managers.UserManager;

/**
 * The app's start: launches it in Robolectric as Android does (MyApplication, then the launcher
 * SplashActivity, its 2 s delay, and the activity it opens), prints which activity shows and the
 * texts on screen, and writes a PNG of the screen.
 * Run: mvn -q test -Dtest=Launcher [-Dlaunch.person=ID] (a person id starts it logged in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        String person = System.getProperty("launch.person", "");
        if (!person.isEmpty()) {
            logIn(person);
        }
        Activity shown = launch();
        System.out.println("Activity: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView(), "  ");
        String png = System.getProperty("launch.png", "target/screen.png");
        writePng(shown, png);
        System.out.println("Screen: " + png);
    }

    /** Saves a login the way UserManager keeps it. */
    static void logIn(String personId) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(UserManager.kPersonId, personId)
                .putBoolean(UserManager.kIsLogin, true).commit();
    }

    /** Starts SplashActivity, lets its delay pass and returns the activity it opened. */
    static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** Creates the activity that the given one started last, as Android would show it. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity shown = from;
        while (next != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(shown).getNextStartedActivity();
        }
        return shown;
    }

    static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    static void writePng(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
