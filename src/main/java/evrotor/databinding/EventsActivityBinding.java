/*
 * Binds the views of the events_activity layout: a LinearLayout root holding an
 * ExpandableListView, an ImageButton, a FrameLayout and a title TextView. inflate builds the tree
 * from the layout and passes the root to bind. bind finds the four required views by id in a fixed
 * order. It returns a binding only when all are present, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class EventsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView eventsELV;

  /**
   * Bound from the image_filter id; only the Java side uses the camel-case name.
   */
  @NonNull
  public final ImageButton imageFilter;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView title;

  private EventsActivityBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView eventsELV,
      @NonNull ImageButton imageFilter, @NonNull FrameLayout mainLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.eventsELV = eventsELV;
    this.imageFilter = imageFilter;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's LayoutParams, and attaching with
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.events_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.eventsELV;
      ExpandableListView eventsELV = rootView.findViewById(id);
      if (eventsELV == null) {
        break missingId;
      }

      // A missing filter button is reported under the XML name image_filter, not imageFilter.
      id = R.id.image_filter;
      ImageButton imageFilter = rootView.findViewById(id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so when a lookup fails the NullPointerException wins over any
      // ClassCastException from a root that is not a LinearLayout.
      return new EventsActivityBinding((LinearLayout) rootView, eventsELV, imageFilter, mainLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
