/*
 * Binds general_menu, a LinearLayout root with one ListView, so menu code can set an adapter on
 * generalMenuListView directly. Both inflate overloads end in bind, which finds the list by id and
 * refuses to build the holder without it.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class GeneralMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView generalMenuListView;

  private GeneralMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView generalMenuListView) {
    this.rootView = rootView;
    this.generalMenuListView = generalMenuListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, which leaves the root without
    // container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // There is only one lookup, so a failure here always reports general_menu_list_view.
      id = R.id.general_menu_list_view;
      ListView generalMenuListView = rootView.findViewById(id);
      if (generalMenuListView == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a LinearLayout.
      return new GeneralMenuBinding((LinearLayout) rootView, generalMenuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
