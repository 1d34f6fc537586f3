/*
 * Wraps a bar layout holding add and menu image buttons and a title text under a ConstraintLayout
 * root. inflate creates the tree and delegates to bind. bind resolves btn_add, btn_menu and title
 * in that order and builds the holder only when all three exist.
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

public final class AdsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final TextView title;

  private AdsBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnMenu, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMenu = btnMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the explicit addView below attaches and needs a
    // non-null parent when asked.
    View root = inflater.inflate(R.layout.ads_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still set to that view. For example, if btn_add exists but
    // btn_menu does not, id is R.id.btn_menu and title is never looked up.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AdsBarBinding((ConstraintLayout) rootView, btnAdd, btnMenu, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
