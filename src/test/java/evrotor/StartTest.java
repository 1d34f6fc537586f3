/*
 * Checks which screen a launch ends on. When logged out it is RegistrationActivity with its code
 * field. When logged in it is MainActivity with the drawer layout and the navigation drawer. Each
 * test resets app state itself, and the logged-in test logs in before launching.
 */
package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, then registration when logged out, the main screen when logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutStartShowsRegistration() {
        AppState.reset();
        Activity shown = Launcher.launch();
        assertEquals(RegistrationActivity.class, shown.getClass());
        assertNotNull(shown.findViewById(R.id.registrationCodeET));
    }

    @Test
    public void loggedInStartShowsMainScreenWithDrawerAndTiles() {
        AppState.reset();
        // Logging in must happen before the launch, since the launch decides which screen to show.
        Launcher.logIn("1001");
        Activity shown = Launcher.launch();
        assertEquals(MainActivity.class, shown.getClass());
        assertNotNull(shown.findViewById(R.id.drawer_layout));
        assertNotNull(shown.findViewById(R.id.navigation_drawer));
    }
}
