/*
 * Binds a menu row from general_menu_item_with_date whose FrameLayout root carries a title, a date
 * text, a refresh image, a background image and a background LinearLayout. inflate creates the row
 * and calls bind, which resolves the five children in a fixed order and builds the holder only
 * when all exist, otherwise throwing NullPointerException with the missing view's resource name.
 * Callers then set the texts and images through the public final fields.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class GeneralMenuItemWithDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView generalMenuItemWithDateImageRefresh;

  @NonNull
  public final TextView generalMenuItemWithDateTextDate;

  @NonNull
  public final TextView generalMenuItemWithDateTitle;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final LinearLayout linearBackground;

  private GeneralMenuItemWithDateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView generalMenuItemWithDateImageRefresh,
      @NonNull TextView generalMenuItemWithDateTextDate,
      @NonNull TextView generalMenuItemWithDateTitle, @NonNull ImageView imgBackground,
      @NonNull LinearLayout linearBackground) {
    this.rootView = rootView;
    this.generalMenuItemWithDateImageRefresh = generalMenuItemWithDateImageRefresh;
    this.generalMenuItemWithDateTextDate = generalMenuItemWithDateTextDate;
    this.generalMenuItemWithDateTitle = generalMenuItemWithDateTitle;
    this.imgBackground = imgBackground;
    this.linearBackground = linearBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralMenuItemWithDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralMenuItemWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the row itself rather than parent; when
    // attachToParent is true the row is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.general_menu_item_with_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralMenuItemWithDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order matters only for error reporting: refresh image, date, title, img_background,
    // linear_background, and the first absent one is named.
    missingId: {
      id = R.id.general_menu_item_with_date_image_refresh;
      ImageView generalMenuItemWithDateImageRefresh = rootView.findViewById(id);
      if (generalMenuItemWithDateImageRefresh == null) {
        break missingId;
      }

      id = R.id.general_menu_item_with_date_text_date;
      TextView generalMenuItemWithDateTextDate = rootView.findViewById(id);
      if (generalMenuItemWithDateTextDate == null) {
        break missingId;
      }

      id = R.id.general_menu_item_with_date_title;
      TextView generalMenuItemWithDateTitle = rootView.findViewById(id);
      if (generalMenuItemWithDateTitle == null) {
        break missingId;
      }

      // img_background is also resolved by the sub-title binding; each binding searches only its
      // own root, so the shared id does not collide.
      id = R.id.img_background;
      ImageView imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.linear_background;
      LinearLayout linearBackground = rootView.findViewById(id);
      if (linearBackground == null) {
        break missingId;
      }

      // The background layout here is a child found by id, unlike the title and sub-title
      // bindings, where it is the root itself.
      return new GeneralMenuItemWithDateBinding((FrameLayout) rootView,
          generalMenuItemWithDateImageRefresh, generalMenuItemWithDateTextDate,
          generalMenuItemWithDateTitle, imgBackground, linearBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
