/*
 * Binds general_menu_item_with_sub_title: a FrameLayout root holding a sub-title text and a
 * background image. bind looks up the text and the image by id and throws NullPointerException
 * naming the first one absent; the background layout is not looked up but taken from the root
 * itself. inflate creates the tree without attaching, optionally adds it to parent, and then binds
 * it.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class GeneralMenuItemWithSubTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView generalMenuItemWithSubTitleTxt;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final FrameLayout linearBackground;

  private GeneralMenuItemWithSubTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView generalMenuItemWithSubTitleTxt, @NonNull ImageView imgBackground,
      @NonNull FrameLayout linearBackground) {
    this.rootView = rootView;
    this.generalMenuItemWithSubTitleTxt = generalMenuItemWithSubTitleTxt;
    this.imgBackground = imgBackground;
    this.linearBackground = linearBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralMenuItemWithSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralMenuItemWithSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; passing false keeps root as the row rather
    // than parent.
    View root = inflater.inflate(R.layout.general_menu_item_with_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralMenuItemWithSubTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The text is checked first, so when both the text and the image are missing the message
      // names general_menu_item_with_sub_title_txt.
      id = R.id.general_menu_item_with_sub_title_txt;
      TextView generalMenuItemWithSubTitleTxt = rootView.findViewById(id);
      if (generalMenuItemWithSubTitleTxt == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      // linearBackground is the root view itself, so no id lookup can fail for it;
      // linearBackground and getRoot() return the same object, and changing its background changes
      // the whole row's.
      FrameLayout linearBackground = (FrameLayout) rootView;

      return new GeneralMenuItemWithSubTitleBinding((FrameLayout) rootView,
          generalMenuItemWithSubTitleTxt, imgBackground, linearBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
