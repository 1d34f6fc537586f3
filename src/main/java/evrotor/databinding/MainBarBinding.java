/*
 * Binds the main_bar layout: a ConstraintLayout root with a menu ImageButton and a title TextView.
 * inflate produces the tree and passes it to bind, which finds both views or throws, so a returned
 * binding never has a null field.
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

public final class MainBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final TextView title;

  private MainBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMenu,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_menu then title; the first one missing ends the block with id still naming
      // it.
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

      // The root must be a ConstraintLayout; another root type fails with ClassCastException after
      // both views were found.
      return new MainBarBinding((ConstraintLayout) rootView, btnMenu, title);
    }
    // Turns the ID left by the failed lookup into its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
