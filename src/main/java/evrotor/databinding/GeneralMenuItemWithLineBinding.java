/*
 * Wraps general_menu_item_with_line, which has no child views with ids, so the binding holds only
 * its LinearLayout root.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class GeneralMenuItemWithLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GeneralMenuItemWithLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralMenuItemWithLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralMenuItemWithLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_menu_item_with_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralMenuItemWithLineBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missingId block; this explicit check instead turns a
    // null root into a NullPointerException with the message rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new GeneralMenuItemWithLineBinding((LinearLayout) rootView);
  }
}
