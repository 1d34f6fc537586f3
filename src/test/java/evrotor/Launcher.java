package evrotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import com.onesignal.Pushes;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import evrotor.managers.ServerManager;
import evrotor.managers.UserManager;

/**
 * The app's start: launches it in Robolectric as Android does (MyApplication, then the launcher
 * SplashActivity, its 2 s delay, and the activity it opens), does the given steps as a user would,
 * prints which activity shows, its texts and any dialog or toast, and writes a PNG of the screen.
 * Run: mvn -q test -Dtest=Launcher [-Dserver=URL] [-Dlaunch.steps="STEP; STEP"] [-Dlaunch.person=ID]
 * -Dserver points the app's server URLs at the stand-in (stubs/server). Steps: type ID TEXT,
 * click ID (a view's id name), ok (a dialog's positive button), back, open URI (a link),
 * item ID N (row N of a list), choose N (item N of a dialog's list), allow (the asked permissions),
 * location LAT LNG (the device's location), wait MS (lets that much time pass),
 * push JSON (the user opens a notification with this data, handed to OneSignal as it would be),
 * enter ID (the Enter key), hold ID N (long-press row N), menu ID (a menu item), tap TEXT (the view
 * showing TEXT), deny (refuse the asked permissions). A step that opens something outside the app
 * prints it. item ID N also picks suggestion N of a search field.
 * The app's saved data is kept in target/launch-state between runs (-Dlaunch.state=DIR).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Launcher {

    /** The last intent that no activity of the app handles (a call, a link, the permission dialog). */
    static Intent sOutside;

    @Test
    public void start() throws Exception {
        String server = System.getProperty("server", "");
        if (!server.isEmpty()) {
            pointAt(server);
        }
        File state = new File(System.getProperty("launch.state", "target/launch-state"));
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(state, prefs);
        String person = System.getProperty("launch.person", "");
        if (!person.isEmpty()) {
            logIn(person);
        }
        installProviders();
        Activity shown = launch();
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            if (!step.isBlank()) {
                System.out.println("> " + step.trim());
                shown = step(shown, step.trim());
            }
        }
        System.out.println("Activity: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView(), "  ");
        ListPopupWindow suggestions = ShadowListPopupWindow.getLatestListPopupWindow();
        if (suggestions != null && suggestions.isShowing()
                && suggestions.getAnchorView().getRootView() == shown.getWindow().getDecorView()) {
            System.out.println("Suggestions:");
            printTexts(suggestions.getListView(), "  ");
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        String png = System.getProperty("launch.png", "target/screen.png");
        writePng(dialog != null ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView(), png);
        System.out.println("Screen: " + png);
        copy(prefs, state);
    }

    /** Points ServerManager's URLs at one server, as the stand-in serves them. */
    static void pointAt(String url) {
        ServerManager.kBaseServerUrl = url;
        ServerManager.kContactsServerUrl = url;
        ServerManager.kServerUrl = url + "/api/v1/";
        ServerManager.kUserDependentServerUrl = url + "/user/";
        ServerManager.kRestaurantsServerUrl = url;
    }

    /** Saves a login the way UserManager keeps it. */
    static void logIn(String personId) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(UserManager.kPersonId, personId)
                .putBoolean(UserManager.kIsLogin, true).commit();
    }

    /** Android creates the manifest's content providers before the app; Robolectric doesn't. */
    static void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** Starts SplashActivity, lets its delay pass and returns the activity it opened. */
    static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** Does one user step on the shown activity and returns the activity shown after it. */
    static Activity step(Activity shown, String step) {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "type":
                TextView field = (TextView) view(shown, words[1]);
                field.requestFocus();
                field.setText("");
                field.append(words.length > 2 ? words[2] : "");
                break;
            case "click":
                view(shown, words[1]).performClick();
                break;
            case "ok":
                ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "back":
                shown.onBackPressed();
                break;
            case "item":
            case "hold":
                item(view(shown, words[1]), Integer.parseInt(words[2]), words[0].equals("hold"));
                break;
            case "wait": // under NATIVE graphics, as here; the legacy mode can spin on a fading scroll bar
                for (long waited = 0; waited < Long.parseLong(words[1]); waited += 40) {
                    pause();
                    ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
                }
                break;
            case "tap":
                View target = withText(shown.getWindow().getDecorView(), step.substring(4));
                while (!target.isClickable()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                break;
            case "enter":
                view(shown, words[1]).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                break;
            case "menu":
                shadowOf(shown).clickMenuItem(shown.getResources().getIdentifier(words[1], "id", shown.getPackageName()));
                break;
            case "push":
                try {
                    Pushes.open(shown, new JSONObject(words[1]));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case "open":
                shown.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1]))
                        .setPackage(shown.getPackageName()));
                break;
            case "choose":
                item(((AlertDialog) dialog()).getListView(), Integer.parseInt(words[1]), false);
                break;
            case "allow":
            case "deny":
                ShadowActivity.PermissionsRequest request = shadowOf(shown).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                if (words[0].equals("allow")) {
                    shadowOf(shown.getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                ReflectionHelpers.setField(shown, "mHasCurrentPermissionsRequest", false); // as the answer's delivery does
                shown.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            case "location":
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(words[1]));
                location.setLongitude(Double.parseDouble(words[2]));
                // A fix a second after the last one, as the app asks for one at most every second.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf((LocationManager) shown.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle();
        return follow(shown);
    }

    /**
     * Taps (or long-presses) row N of a list (a ListView or a RecyclerView), picks suggestion N of a
     * search field, or turns a pager to page N.
     */
    static void item(View list, int n, boolean hold) {
        if (list instanceof AutoCompleteTextView) {
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(n);
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n);
        } else if (list instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) list;
            View row = rows.getChildAt(n - rows.getFirstVisiblePosition());
            row = row != null ? row : rows.getAdapter().getView(n, null, rows);
            if (hold) {
                rows.getOnItemLongClickListener().onItemLongClick(rows, row, n, rows.getItemIdAtPosition(n));
            } else {
                rows.performItemClick(row, n, rows.getItemIdAtPosition(n));
            }
        } else {
            ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
        }
    }

    static View view(Activity shown, String idName) {
        int id = shown.getResources().getIdentifier(idName, "id", shown.getPackageName());
        View view = shown.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + shown.getClass().getSimpleName());
        }
        return view;
    }

    /** Runs the main looper until the app's server answers have arrived and been handled. */
    static void settle() {
        for (int quiet = 0, round = 0; quiet < 5 && round < 250; round++) {
            pause();
            quiet = ShadowLooper.shadowMainLooper().isIdle() && !requesting() ? quiet + 1 : 0;
            // The clock moves as the real one did, so posted frames (layout, drawing) run too.
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        }
    }

    static void pause() {
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The dialog on top: the last one shown that still shows, or null. */
    static Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The first shown view whose text is the given one, or null. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a request of the app's HTTP client is still on its way. */
    static boolean requesting() {
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Creates the activities that the given one started, as Android would show them. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity shown = from;
        while (next != null) {
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(from.getPackageManager()));
            }
            if (next.getComponent() == null) {
                // Another app's screen (dialer, mail, Waze): shown as the intent that opens it.
                sOutside = next;
                Intent chosen = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Intent: " + next.toUri(0) + (chosen != null ? " of " + chosen.toUri(0) : ""));
                break;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
                // Robolectric adds the window without Android's "app visible" flag.
                shown.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
            next = shadowOf(shown).getNextStartedActivity();
        }
        return shown;
    }

    static void printTexts(View view, String indent) {
        System.out.print(texts(view).replaceAll("(?m)^", indent));
    }

    /** The texts that the view and its shown children show, a line each. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    static void writePng(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
