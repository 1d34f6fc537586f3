package evrotor;

import android.app.Fragment;
import android.content.Context;

/**
 * Base of the screens whose bar has a btn_menu button. Its click calls globalButtons.menuPressed,
 * and globalButtons is the host activity, which must implement GlobalButtons.
 */
public class FragmentWithMenuButton extends Fragment {

    GlobalButtons globalButtons;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        globalButtons = (GlobalButtons) context;
    }
}
