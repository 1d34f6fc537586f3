/*
 * Binds the essential_contact_off_campus layout: a ConstraintLayout root with call and web image
 * buttons, a plain View separator and a title text view. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds the four children in order, throws on the first
 * one missing, and otherwise wraps them in a new instance. Fields are final, so a binding always
 * refers to the views of the one tree it was built from.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class EssentialContactOffCampusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnWeb;

  /**
   * Typed as plain View, so only general View operations are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewTitle;

  private EssentialContactOffCampusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCall, @NonNull ImageButton btnWeb, @NonNull View line,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnWeb = btnWeb;
    this.line = line;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssentialContactOffCampusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssentialContactOffCampusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here; addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.essential_contact_off_campus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssentialContactOffCampusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. For example, if textView_title is absent, btn_call, btn_web
    // and line are found, id holds R.id.textView_title, and the message names that view.
    missingId: {
      id = R.id.btn_call;
      ImageButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_web;
      ImageButton btnWeb = rootView.findViewById(id);
      if (btnWeb == null) {
        break missingId;
      }

      // R.id constants are shared across all layouts, so line here is the same number used by
      // other layouts with a view of that id. The search stays within this rootView's tree, so
      // only this layout's view is found.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EssentialContactOffCampusBinding((ConstraintLayout) rootView, btnCall, btnWeb,
          line, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
