/*
 * Binds the maps_item layout: a LinearLayout root with two TextViews, nameTV and smallNameTV.
 * inflate builds the tree unattached, adds it to parent if asked, and passes the root to bind,
 * which requires both views.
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

public final class MapsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView smallNameTV;

  private MapsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTV,
      @NonNull TextView smallNameTV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.smallNameTV = smallNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which is what
    // bind expects. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.maps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nameTV is checked before smallNameTV, so if both are missing the exception names only
      // nameTV.
      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.smallNameTV;
      TextView smallNameTV = rootView.findViewById(id);
      if (smallNameTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException after
      // both lookups succeed.
      return new MapsItemBinding((LinearLayout) rootView, nameTV, smallNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
