/*
 * Binds a dialog_item row: a LinearLayout root, which also backs the dialogLL field, and one
 * required text view. inflate builds the row from the layout resource and delegates to bind, which
 * checks the text view and casts the root.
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

public final class DialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView NameTV;

  @NonNull
  public final LinearLayout dialogLL;

  private DialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView NameTV,
      @NonNull LinearLayout dialogLL) {
    this.rootView = rootView;
    this.NameTV = NameTV;
    this.dialogLL = dialogLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBinding bind(@NonNull View rootView) {
    // Only NameTV is looked up. If it is absent, the exception message carries its resource name
    // and no binding is created.
    int id = R.id.NameTV;
    TextView NameTV = rootView.findViewById(id);
    if (NameTV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // dialogLL is the root itself, not a child, so it needs no lookup and is the same object
    // getRoot returns. The cast fails with ClassCastException if the root is another type.
    LinearLayout dialogLL = (LinearLayout) rootView;

    return new DialogItemBinding((LinearLayout) rootView, NameTV, dialogLL);
  }
}
