/*
 * Binds the menu_item layout: a LinearLayout root with the TextViews menuTV and resturantNameTV.
 * Each path to a binding goes through bind, which finds both views once and throws if either is
 * missing, so callers never get a partial binding.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuTV;

  @NonNull
  public final TextView resturantNameTV;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView menuTV,
      @NonNull TextView resturantNameTV) {
    this.rootView = rootView;
    this.menuTV = menuTV;
    this.resturantNameTV = resturantNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back for bind. Adding it to parent afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup: a missing menuTV leaves it at R.id.menuTV, and a
    // missing resturantNameTV leaves it at R.id.resturantNameTV.
    int id;
    missingId: {
      id = R.id.menuTV;
      TextView menuTV = rootView.findViewById(id);
      if (menuTV == null) {
        break missingId;
      }

      id = R.id.resturantNameTV;
      TextView resturantNameTV = rootView.findViewById(id);
      if (resturantNameTV == null) {
        break missingId;
      }

      return new MenuItemBinding((LinearLayout) rootView, menuTV, resturantNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
