/*
 * Binds the fragment_holiday_item layout, which holds one ImageView and three TextViews under a
 * LinearLayout root. Both inflate overloads funnel into bind, and bind can also wrap a view that
 * was inflated elsewhere. bind looks up the four views in a fixed order and throws an exception
 * naming the first missing id, so a constructed binding always holds all four. This class only
 * exposes the views; it sets no text, images or listeners.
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

/**
 * Holiday item
 */
public final class FragmentHolidayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView holidayItemClock;

  @NonNull
  public final TextView holidayItemDate;

  @NonNull
  public final TextView holidayItemHours;

  @NonNull
  public final TextView holidayItemTitle;

  private FragmentHolidayItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView holidayItemClock, @NonNull TextView holidayItemDate,
      @NonNull TextView holidayItemHours, @NonNull TextView holidayItemTitle) {
    this.rootView = rootView;
    this.holidayItemClock = holidayItemClock;
    this.holidayItemDate = holidayItemDate;
    this.holidayItemHours = holidayItemHours;
    this.holidayItemTitle = holidayItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call so the layout's own root comes back; if attachToParent
    // is true, the view is added with addView afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_holiday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayItemBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id still holding the failed lookup's id. For example, a
    // layout without holiday_item_hours stops at the third lookup, and holiday_item_title is never
    // searched.
    missingId: {
      id = R.id.holiday_item_clock;
      ImageView holidayItemClock = rootView.findViewById(id);
      if (holidayItemClock == null) {
        break missingId;
      }

      id = R.id.holiday_item_date;
      TextView holidayItemDate = rootView.findViewById(id);
      if (holidayItemDate == null) {
        break missingId;
      }

      id = R.id.holiday_item_hours;
      TextView holidayItemHours = rootView.findViewById(id);
      if (holidayItemHours == null) {
        break missingId;
      }

      id = R.id.holiday_item_title;
      TextView holidayItemTitle = rootView.findViewById(id);
      if (holidayItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; otherwise bind throws
      // ClassCastException even though all four children were found.
      return new FragmentHolidayItemBinding((LinearLayout) rootView, holidayItemClock,
          holidayItemDate, holidayItemHours, holidayItemTitle);
    }
    // Resolves the failed id to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
