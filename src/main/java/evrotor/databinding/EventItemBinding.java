/*
 * Binds the views of the event_item layout, a LinearLayout root with two nested LinearLayouts, two
 * name and time TextViews, a category TextView and an ImageView. inflate builds the tree and
 * passes the root to bind, which looks up each required view in field order. bind returns a
 * binding holding all of them, or throws a NullPointerException naming the first id it could not
 * find.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTV;

  @NonNull
  public final LinearLayout eventDetilasLL;

  /**
   * Same object as the root, not a separate child; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout eventItemMainLL;

  @NonNull
  public final TextView eventNameTV;

  @NonNull
  public final ImageView imGE2;

  @NonNull
  public final TextView startTimeTV;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTV,
      @NonNull LinearLayout eventDetilasLL, @NonNull LinearLayout eventItemMainLL,
      @NonNull TextView eventNameTV, @NonNull ImageView imGE2, @NonNull TextView startTimeTV) {
    this.rootView = rootView;
    this.categoryTV = categoryTV;
    this.eventDetilasLL = eventDetilasLL;
    this.eventItemMainLL = eventItemMainLL;
    this.eventNameTV = eventNameTV;
    this.imGE2 = imGE2;
    this.startTimeTV = startTimeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true, the root is added via addView
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.categoryTV;
      TextView categoryTV = rootView.findViewById(id);
      if (categoryTV == null) {
        break missingId;
      }

      id = R.id.eventDetilasLL;
      LinearLayout eventDetilasLL = rootView.findViewById(id);
      if (eventDetilasLL == null) {
        break missingId;
      }

      // This cast runs after categoryTV and eventDetilasLL are found. A root that is not a
      // LinearLayout therefore raises a ClassCastException here, but a missing categoryTV or
      // eventDetilasLL raises the NullPointerException first.
      LinearLayout eventItemMainLL = (LinearLayout) rootView;

      id = R.id.eventNameTV;
      TextView eventNameTV = rootView.findViewById(id);
      if (eventNameTV == null) {
        break missingId;
      }

      id = R.id.imGE2;
      ImageView imGE2 = rootView.findViewById(id);
      if (imGE2 == null) {
        break missingId;
      }

      id = R.id.startTimeTV;
      TextView startTimeTV = rootView.findViewById(id);
      if (startTimeTV == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; this cannot fail once the cast above
      // has passed.
      return new EventItemBinding((LinearLayout) rootView, categoryTV, eventDetilasLL,
          eventItemMainLL, eventNameTV, imGE2, startTimeTV);
    }
    // getResourceName gives the package:type/entry form, so with only imGE2 absent the message
    // ends in id/imGE2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
