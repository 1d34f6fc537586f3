/*
 * Holds typed references to the views of the event_category_item layout. inflate builds the tree
 * and hands its root to bind, which finds the one required TextView and wraps it with the root
 * LinearLayout. A missing view ends in a NullPointerException that names its resource id.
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

public final class EventCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTV;

  private EventCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build LayoutParams for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is set, the root is added with
    // addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.event_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = rootView.findViewById(id);
      if (dateTV == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new EventCategoryItemBinding((LinearLayout) rootView, dateTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
