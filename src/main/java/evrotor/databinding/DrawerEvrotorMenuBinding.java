/*
 * inflate produces the view tree from the layout resource, and bind only checks and casts the
 * root. With no children to hold, the binding's only use is giving callers a ListView-typed root
 * through getRoot.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Binding for drawer_evrotor_menu, whose root is a ListView with no bound children.
 */
public final class DrawerEvrotorMenuBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private DrawerEvrotorMenuBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerEvrotorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerEvrotorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_evrotor_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerEvrotorMenuBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ListView.
    return new DrawerEvrotorMenuBinding((ListView) rootView);
  }
}
