/*
 * Callback a host implements so that fragments can ask it to display another fragment.
 */
package evrotor;

import android.app.Fragment;

public interface FragmentCallbacks {
    void onPushFragment(Fragment fragment);
}
