/*
 * Binds one restaurant row from fragment_restaurants_item: a name and a menu text, their two
 * container layouts, and three image buttons for calling, mailing and navigation. inflate creates
 * the row and calls bind, which resolves all seven children in a fixed order before constructing
 * the holder, so a returned binding never has a null field. Every field is final, so a binding
 * stays tied to the one tree it was built from.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class FragmentRestaurantsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton restaurantItemCall;

  @NonNull
  public final LinearLayout restaurantItemLayoutActions;

  @NonNull
  public final LinearLayout restaurantItemLayoutMenu;

  @NonNull
  public final ImageButton restaurantItemMail;

  @NonNull
  public final TextView restaurantItemMenu;

  @NonNull
  public final TextView restaurantItemName;

  @NonNull
  public final ImageButton restaurantItemNavigation;

  private FragmentRestaurantsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton restaurantItemCall,
      @NonNull LinearLayout restaurantItemLayoutActions,
      @NonNull LinearLayout restaurantItemLayoutMenu, @NonNull ImageButton restaurantItemMail,
      @NonNull TextView restaurantItemMenu, @NonNull TextView restaurantItemName,
      @NonNull ImageButton restaurantItemNavigation) {
    this.rootView = rootView;
    this.restaurantItemCall = restaurantItemCall;
    this.restaurantItemLayoutActions = restaurantItemLayoutActions;
    this.restaurantItemLayoutMenu = restaurantItemLayoutMenu;
    this.restaurantItemMail = restaurantItemMail;
    this.restaurantItemMenu = restaurantItemMenu;
    this.restaurantItemName = restaurantItemName;
    this.restaurantItemNavigation = restaurantItemNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent, so the root's layout params from XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because attaching here would
    // make the inflater return parent instead of the row, and bind needs the row root; the row is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_restaurants_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run call, layout_actions, layout_menu, mail, menu, name, navigation; when several
    // are missing the message names only the earliest, for example missing mail and name reports
    // restaurant_item_mail.
    missingId: {
      id = R.id.restaurant_item_call;
      ImageButton restaurantItemCall = rootView.findViewById(id);
      if (restaurantItemCall == null) {
        break missingId;
      }

      id = R.id.restaurant_item_layout_actions;
      LinearLayout restaurantItemLayoutActions = rootView.findViewById(id);
      if (restaurantItemLayoutActions == null) {
        break missingId;
      }

      id = R.id.restaurant_item_layout_menu;
      LinearLayout restaurantItemLayoutMenu = rootView.findViewById(id);
      if (restaurantItemLayoutMenu == null) {
        break missingId;
      }

      id = R.id.restaurant_item_mail;
      ImageButton restaurantItemMail = rootView.findViewById(id);
      if (restaurantItemMail == null) {
        break missingId;
      }

      id = R.id.restaurant_item_menu;
      TextView restaurantItemMenu = rootView.findViewById(id);
      if (restaurantItemMenu == null) {
        break missingId;
      }

      id = R.id.restaurant_item_name;
      TextView restaurantItemName = rootView.findViewById(id);
      if (restaurantItemName == null) {
        break missingId;
      }

      id = R.id.restaurant_item_navigation;
      ImageButton restaurantItemNavigation = rootView.findViewById(id);
      if (restaurantItemNavigation == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentRestaurantsItemBinding((LinearLayout) rootView, restaurantItemCall,
          restaurantItemLayoutActions, restaurantItemLayoutMenu, restaurantItemMail,
          restaurantItemMenu, restaurantItemName, restaurantItemNavigation);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
