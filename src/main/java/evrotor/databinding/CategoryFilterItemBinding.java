/*
 * Wraps the category_filter_item layout, a LinearLayout root holding a button, an image and a text
 * view, so callers can reach those views through typed fields without repeated lookups. Both
 * inflate overloads build the view tree and end in bind. A caller that already has an inflated
 * root can pass it straight to bind. bind checks each required child in turn and throws on the
 * first one it cannot find.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class CategoryFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button categoryCheckBtn;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryTV;

  /**
   * Not a child: bind assigns it the root itself, so mainLL and getRoot() always return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLL;

  private CategoryFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button categoryCheckBtn, @NonNull ImageView categoryImg,
      @NonNull TextView categoryTV, @NonNull LinearLayout mainLL) {
    this.rootView = rootView;
    this.categoryCheckBtn = categoryCheckBtn;
    this.categoryImg = categoryImg;
    this.categoryTV = categoryTV;
    this.mainLL = mainLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view. The addView below then attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.category_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryCheckBtn;
      Button categoryCheckBtn = rootView.findViewById(id);
      if (categoryCheckBtn == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      ImageView categoryImg = rootView.findViewById(id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryTV;
      TextView categoryTV = rootView.findViewById(id);
      if (categoryTV == null) {
        break missingId;
      }

      // The cast needs no lookup, but it throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout mainLL = (LinearLayout) rootView;

      return new CategoryFilterItemBinding((LinearLayout) rootView, categoryCheckBtn, categoryImg,
          categoryTV, mainLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
