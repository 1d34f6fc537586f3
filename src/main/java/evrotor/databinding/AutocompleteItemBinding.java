/*
 * Wraps a list-row layout with a name text view inside a LinearLayout root. bind looks up the text
 * view by id and reuses the root itself as autocompleteLL, so that field and getRoot return the
 * same object.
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

public final class AutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView NameTV;

  /**
   * This is the same object as rootView. bind assigns it from the root rather than from a lookup,
   * so it can never be the view reported missing.
   */
  @NonNull
  public final LinearLayout autocompleteLL;

  private AutocompleteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView NameTV,
      @NonNull LinearLayout autocompleteLL) {
    this.rootView = rootView;
    this.NameTV = NameTV;
    this.autocompleteLL = autocompleteLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.NameTV;
      TextView NameTV = rootView.findViewById(id);
      if (NameTV == null) {
        break missingId;
      }

      // The root doubles as this field; the cast throws ClassCastException if the row's root is
      // not a LinearLayout.
      LinearLayout autocompleteLL = (LinearLayout) rootView;

      return new AutocompleteItemBinding((LinearLayout) rootView, NameTV, autocompleteLL);
    }
    // Only NameTV is looked up, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
