/*
 * Binds the item_auto_complete layout, whose LinearLayout root is exposed both by getRoot and as
 * mainLL, plus one TextView found beneath it. inflate builds the tree and hands it to bind, which
 * throws if textView12 is absent.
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

public final class ItemAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final TextView textView12;

  private ItemAutoCompleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLL,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.mainLL = mainLL;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLL is the root itself, taken by a cast rather than a lookup, so a non-LinearLayout
      // root fails here with ClassCastException before any ID check.
      LinearLayout mainLL = (LinearLayout) rootView;

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      return new ItemAutoCompleteBinding((LinearLayout) rootView, mainLL, textView12);
    }
    // Reached only by the break, with id still holding R.id.textView12; getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
