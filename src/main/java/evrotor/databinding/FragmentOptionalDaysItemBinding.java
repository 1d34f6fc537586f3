/*
 * Holds the three text views of one row inflated from fragment_optional_days_item, each found once
 * by id so the date, title and week text can be set without searching again. The inflate overloads
 * create the row and delegate to bind, which checks each child in date, title, week order and
 * throws on the first one absent, naming it by its resource name.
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

public final class FragmentOptionalDaysItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionalDaysItemDate;

  @NonNull
  public final TextView optionalDaysItemTitle;

  @NonNull
  public final TextView optionalDaysItemWeek;

  private FragmentOptionalDaysItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionalDaysItemDate, @NonNull TextView optionalDaysItemTitle,
      @NonNull TextView optionalDaysItemWeek) {
    this.rootView = rootView;
    this.optionalDaysItemDate = optionalDaysItemDate;
    this.optionalDaysItemTitle = optionalDaysItemTitle;
    this.optionalDaysItemWeek = optionalDaysItemWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalDaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalDaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_optional_days_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalDaysItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried when a break fires, so if both title and week are missing
    // the exception reports only the title id.
    missingId: {
      id = R.id.optional_days_item_date;
      TextView optionalDaysItemDate = rootView.findViewById(id);
      if (optionalDaysItemDate == null) {
        break missingId;
      }

      id = R.id.optional_days_item_title;
      TextView optionalDaysItemTitle = rootView.findViewById(id);
      if (optionalDaysItemTitle == null) {
        break missingId;
      }

      id = R.id.optional_days_item_week;
      TextView optionalDaysItemWeek = rootView.findViewById(id);
      if (optionalDaysItemWeek == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a root of another type
      // passes all the lookups and then fails here with ClassCastException.
      return new FragmentOptionalDaysItemBinding((LinearLayout) rootView, optionalDaysItemDate,
          optionalDaysItemTitle, optionalDaysItemWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
