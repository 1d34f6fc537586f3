/*
 * Wraps a FrameLayout-rooted layout whose one required child is the autocomplete ListView. inflate
 * builds the tree and can attach it to a parent. bind checks that the list exists before returning
 * the holder.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class AutocompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView autocompleteLV;

  private AutocompleteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView autocompleteLV) {
    this.rootView = rootView;
    this.autocompleteLV = autocompleteLV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.autocomplete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only autocompleteLV is looked up, so any exception thrown after this block always names that
    // id.
    missingId: {
      id = R.id.autocompleteLV;
      ListView autocompleteLV = rootView.findViewById(id);
      if (autocompleteLV == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new AutocompleteFragmentBinding((FrameLayout) rootView, autocompleteLV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
