/*
 * Binds the registration_activity layout: bind finds a button, two image views and an edit text
 * under a LinearLayout root and keeps them in final public fields. Both inflate overloads inflate
 * the layout and hand its root to bind. Lookups stop at the first missing id and throw with that
 * id's resource name, so a built instance never holds a null view.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class RegistrationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView imGE2;

  @NonNull
  public final EditText registrationCodeET;

  @NonNull
  public final ImageView evrotorLogoIV;

  private RegistrationActivityBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull ImageView imGE2, @NonNull EditText registrationCodeET,
      @NonNull ImageView evrotorLogoIV) {
    this.rootView = rootView;
    this.button1 = button1;
    this.imGE2 = imGE2;
    this.registrationCodeET = registrationCodeET;
    this.evrotorLogoIV = evrotorLogoIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, which bind needs. addView
    // does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.registration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button1;
      // findViewById is generic, so the cast to Button happens on this assignment. A view with
      // this id but of another class throws ClassCastException here rather than reaching the null
      // check.
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.imGE2;
      ImageView imGE2 = rootView.findViewById(id);
      if (imGE2 == null) {
        break missingId;
      }

      id = R.id.registrationCodeET;
      EditText registrationCodeET = rootView.findViewById(id);
      if (registrationCodeET == null) {
        break missingId;
      }

      id = R.id.evrotorLogoIV;
      ImageView evrotorLogoIV = rootView.findViewById(id);
      if (evrotorLogoIV == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException instead of the NullPointerException below.
      return new RegistrationActivityBinding((LinearLayout) rootView, button1, imGE2,
          registrationCodeET, evrotorLogoIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
