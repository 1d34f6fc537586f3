/*
 * Binds the menus_fragment layout: a LinearLayout root with two ImageViews, a ListView of menus, a
 * title TextView and an ImageButton. The inflate overloads create the tree and pass it to bind,
 * which resolves every view before building the instance, so the public fields are never null.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class MenusFragmentBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; each public field is a view found through it by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ListView menusLV;

  @NonNull
  public final ImageView titleIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ImageButton evrotorLogoBtn;

  private MenusFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView01,
      @NonNull ListView menusLV, @NonNull ImageView titleIV, @NonNull TextView titleTV,
      @NonNull ImageButton evrotorLogoBtn) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.menusLV = menusLV;
    this.titleIV = titleIV;
    this.titleTV = titleTV;
    this.evrotorLogoBtn = evrotorLogoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, so bind
    // gets the view it expects. With attachToParent true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.menus_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views are required. The lookup order is ImageView01, menusLV, titleIV, titleTV,
   * evrotorLogoBtn, and the first absent one is named in the exception.
   */
  @NonNull
  public static MenusFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the view: with ImageView01 and menusLV
    // found but titleIV absent, id holds R.id.titleIV at the break.
    int id;
    missingId: {
      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.menusLV;
      ListView menusLV = rootView.findViewById(id);
      if (menusLV == null) {
        break missingId;
      }

      id = R.id.titleIV;
      ImageView titleIV = rootView.findViewById(id);
      if (titleIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.evrotorLogoBtn;
      ImageButton evrotorLogoBtn = rootView.findViewById(id);
      if (evrotorLogoBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast also requires the root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new MenusFragmentBinding((LinearLayout) rootView, ImageView01, menusLV, titleIV,
          titleTV, evrotorLogoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
