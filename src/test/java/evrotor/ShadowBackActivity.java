package evrotor;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back as Android does it: Robolectric's own shadow only finishes the activity, while Android's
 * Activity.onBackPressed first pops the fragment back stack (tutorial, drawer screens, pagers).
 * Registered in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowBackActivity extends ShadowActivity {

    @RealObject
    private Activity mActivity;

    @Implementation
    @Override
    protected void onBackPressed() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        if (fragmentManager.isStateSaved() || !fragmentManager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
