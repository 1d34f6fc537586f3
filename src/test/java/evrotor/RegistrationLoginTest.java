package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

import evrotor.managers.UserManager;
import stubserver.StubServer;

/** Registration by user name and login by code, the login link, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationLoginTest {

    private Context mContext;

    @Before
    public void setUp() {
        AppState.reset();
        mContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the activity shown after the click, which for an unknown name is still
     * RegistrationActivity.
     */
    private Activity register(String name) {
        Activity shown = Launcher.launch();
        Launcher.step(shown, "type registrationCodeET " + name);
        return Launcher.step(shown, "click button1");
    }

    /**
     * Reads the latest dialog's message. The cast fails if that dialog is not an AlertDialog.
     */
    private static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void knownNameGetsCodeAndOpensLogin() {
        Activity shown = register("dana");
        assertEquals(mContext.getString(R.string.code_send_to_email_message), dialogMessage());
        // A code of at least 100000 has at least six digits.
        assertTrue(UserManager.getInstance(mContext).getmCode() >= 100000);
        assertEquals(LoginActivity.class, Launcher.step(shown, "ok").getClass());
    }

    @Test
    public void unknownNameIsTold() {
        Activity shown = register("nobody");
        assertEquals(RegistrationActivity.class, shown.getClass());
        assertEquals(mContext.getString(R.string.invalid_username), dialogMessage());
    }

    @Test
    public void rightCodeOpensMainScreenAndRegistersPushTypes() {
        Activity login = Launcher.step(register("yossi"), "ok");
        Launcher.step(login, "type userNameET " + UserManager.getInstance(mContext).getmCode());
        assertEquals(MainActivity.class, Launcher.step(login, "click button1").getClass());
        // The registered push types are compared as sets, so their order doesn't matter. They are
        // read from the server's record under "1002".
        assertEquals(new HashSet<>(Arrays.asList("evrotor_event", "bulletin_board", "system_health")),
                new HashSet<>(StubServer.sPushTypes.get("1002")));
    }

    @Test
    public void wrongCodeIsTold() {
        Activity login = Launcher.step(register("maya"), "ok");
        // Adding 1 always gives a code other than the one issued, for example 123457 for 123456.
        Launcher.step(login, "type userNameET " + (UserManager.getInstance(mContext).getmCode() + 1));
        assertEquals(LoginActivity.class, Launcher.step(login, "click button1").getClass());
        assertEquals(mContext.getString(R.string.invalid_expired_code_message), dialogMessage());
    }

    @Test
    public void expiredCodeIsTold() {
        register("noam");
        // The code is read before AppState.reset, so it is still at hand for the login below.
        int code = UserManager.getInstance(mContext).getmCode();
        // The expiry time is set one second in the past and committed synchronously before
        // LoginActivity is built.
        mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE).edit()
                .putLong(UserManager.kCodeExperationTimeInterval, System.currentTimeMillis() - 1000).commit();
        AppState.reset();
        // LoginActivity is built directly, skipping registration, so it sees only the stored code
        // and its expiry time.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Launcher.step(login, "type userNameET " + code);
        Launcher.step(login, "click button1");
        assertEquals(mContext.getString(R.string.expired_code_message), dialogMessage());
    }

    @Test
    public void loginLinkOpensMainScreen() {
        Activity shown = register("ruth");
        int code = UserManager.getInstance(mContext).getmCode();
        // The link carries the issued code as its code query parameter.
        assertEquals(MainActivity.class, Launcher.step(shown, "open campusapp://login?code=" + code).getClass());
    }
}
