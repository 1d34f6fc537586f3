/*
 * Wraps the view tree of the fragment_optional_days layout so callers reach its list, two text
 * views and a container as typed fields instead of repeated lookups. Either inflate overload
 * builds the tree and hands it to bind, which finds each child by id, checks that all four exist
 * and only then constructs the holder; bind can also be called directly on a tree inflated
 * elsewhere. getRoot returns the top LinearLayout, which a fragment can use as its content view.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class FragmentOptionalDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView optionalDaysClose;

  @NonNull
  public final TextView optionalDaysComments;

  @NonNull
  public final LinearLayout optionalDaysMoreInfo;

  private FragmentOptionalDaysBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView optionalDaysClose, @NonNull TextView optionalDaysComments,
      @NonNull LinearLayout optionalDaysMoreInfo) {
    this.rootView = rootView;
    this.list = list;
    this.optionalDaysClose = optionalDaysClose;
    this.optionalDaysComments = optionalDaysComments;
    this.optionalDaysMoreInfo = optionalDaysMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the XML root are not resolved against any
    // container and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root rather than the parent; the parent
    // only supplies layout params, and attaching is done once by addView below. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_optional_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalDaysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.optional_days_close;
      TextView optionalDaysClose = rootView.findViewById(id);
      if (optionalDaysClose == null) {
        break missingId;
      }

      id = R.id.optional_days_comments;
      TextView optionalDaysComments = rootView.findViewById(id);
      if (optionalDaysComments == null) {
        break missingId;
      }

      id = R.id.optional_days_more_info;
      LinearLayout optionalDaysMoreInfo = rootView.findViewById(id);
      if (optionalDaysMoreInfo == null) {
        break missingId;
      }

      return new FragmentOptionalDaysBinding((LinearLayout) rootView, list, optionalDaysClose,
          optionalDaysComments, optionalDaysMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
