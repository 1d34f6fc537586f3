/*
 * Binds general_menu_item_with_title: a LinearLayout root with one title text. bind requires the
 * title view to be present and reuses the root as linearBackground, so a returned binding always
 * has both set; inflate builds the tree and hands it to bind.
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

public final class GeneralMenuItemWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView generalMenuItemWithTitleTxt;

  @NonNull
  public final LinearLayout linearBackground;

  private GeneralMenuItemWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView generalMenuItemWithTitleTxt, @NonNull LinearLayout linearBackground) {
    this.rootView = rootView;
    this.generalMenuItemWithTitleTxt = generalMenuItemWithTitleTxt;
    this.linearBackground = linearBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralMenuItemWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralMenuItemWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this row's root, which bind needs; attaching is done by
    // addView.
    View root = inflater.inflate(R.layout.general_menu_item_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralMenuItemWithTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.general_menu_item_with_title_txt;
      TextView generalMenuItemWithTitleTxt = rootView.findViewById(id);
      if (generalMenuItemWithTitleTxt == null) {
        break missingId;
      }

      // linearBackground aliases the root instead of coming from a child lookup, so it can never
      // be missing, and any change to it applies to the whole row, since it is the same object as
      // getRoot().
      LinearLayout linearBackground = (LinearLayout) rootView;

      return new GeneralMenuItemWithTitleBinding((LinearLayout) rootView,
          generalMenuItemWithTitleTxt, linearBackground);
    }
    // Reached only when the title lookup fails, so id here is always
    // general_menu_item_with_title_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
