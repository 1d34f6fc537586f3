/*
 * Binds the login_activity layout: a LinearLayout root with a button, two image views and a
 * user-name EditText. inflate creates the tree without attaching it, adds it to parent if asked,
 * then calls bind. bind checks the four views in declaration order and throws naming the first one
 * that is missing.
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

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView imGE2;

  @NonNull
  public final EditText userNameET;

  @NonNull
  public final ImageView evrotorLogoIV;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull ImageView imGE2, @NonNull EditText userNameET, @NonNull ImageView evrotorLogoIV) {
    this.rootView = rootView;
    this.button1 = button1;
    this.imGE2 = imGE2;
    this.userNameET = userNameET;
    this.evrotorLogoIV = evrotorLogoIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root, not parent. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress: if button1 and imGE2 are found but userNameET is
    // not, the break leaves id at R.id.userNameET for the error message.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.imGE2;
      ImageView imGE2 = rootView.findViewById(id);
      if (imGE2 == null) {
        break missingId;
      }

      id = R.id.userNameET;
      EditText userNameET = rootView.findViewById(id);
      if (userNameET == null) {
        break missingId;
      }

      id = R.id.evrotorLogoIV;
      ImageView evrotorLogoIV = rootView.findViewById(id);
      if (evrotorLogoIV == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must also be a LinearLayout or this cast throws.
      return new LoginActivityBinding((LinearLayout) rootView, button1, imGE2, userNameET,
          evrotorLogoIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
