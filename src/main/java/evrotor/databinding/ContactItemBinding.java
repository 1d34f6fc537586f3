/*
 * Holds typed references into one contact_item row, so callers can reach its text views, image,
 * progress bar and nested linear layouts without repeated lookups. The inflate overloads create
 * the row from the layout resource and pass its root to bind. bind checks each child in a fixed
 * order and builds the instance. A root inflated elsewhere can be handed to bind directly, and the
 * result is the same.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Binding for one contact_item row: nine children plus the root, which also serves as mainLL.
 */
public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactIV;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final TextView locationKeyTV;

  @NonNull
  public final LinearLayout locationLL;

  @NonNull
  public final TextView locationTV;

  /**
   * bind assigns the root itself here, so mainLL and getRoot() always return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearLayout workPhoneLL;

  @NonNull
  public final TextView workphoneKeyTV;

  @NonNull
  public final TextView workphoneTV;

  /**
   * Private: instances come only from bind, after every child lookup has returned a view.
   */
  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactIV,
      @NonNull ProgressBar imageProgressBar, @NonNull TextView locationKeyTV,
      @NonNull LinearLayout locationLL, @NonNull TextView locationTV, @NonNull LinearLayout mainLL,
      @NonNull TextView nameTV, @NonNull LinearLayout workPhoneLL,
      @NonNull TextView workphoneKeyTV, @NonNull TextView workphoneTV) {
    this.rootView = rootView;
    this.contactIV = contactIV;
    this.imageProgressBar = imageProgressBar;
    this.locationKeyTV = locationKeyTV;
    this.locationLL = locationLL;
    this.locationTV = locationTV;
    this.mainLL = mainLL;
    this.nameTV = nameTV;
    this.workPhoneLL = workPhoneLL;
    this.workphoneKeyTV = workphoneKeyTV;
    this.workphoneTV = workphoneTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the choice of layout params during inflation; attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if workPhoneLL is
    // absent, contactIV through nameTV are all found and id holds R.id.workPhoneLL. The thrown
    // message then names that view, and workphoneKeyTV and workphoneTV are never searched.
    missingId: {
      id = R.id.contactIV;
      ImageView contactIV = rootView.findViewById(id);
      if (contactIV == null) {
        break missingId;
      }

      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = rootView.findViewById(id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.locationKeyTV;
      TextView locationKeyTV = rootView.findViewById(id);
      if (locationKeyTV == null) {
        break missingId;
      }

      id = R.id.locationLL;
      LinearLayout locationLL = rootView.findViewById(id);
      if (locationLL == null) {
        break missingId;
      }

      id = R.id.locationTV;
      TextView locationTV = rootView.findViewById(id);
      if (locationTV == null) {
        break missingId;
      }

      // Needs no lookup, so it can never break out of the block. Its cast throws
      // ClassCastException when the root is not a LinearLayout, before nameTV is searched.
      LinearLayout mainLL = (LinearLayout) rootView;

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.workPhoneLL;
      LinearLayout workPhoneLL = rootView.findViewById(id);
      if (workPhoneLL == null) {
        break missingId;
      }

      id = R.id.workphoneKeyTV;
      TextView workphoneKeyTV = rootView.findViewById(id);
      if (workphoneKeyTV == null) {
        break missingId;
      }

      id = R.id.workphoneTV;
      TextView workphoneTV = rootView.findViewById(id);
      if (workphoneTV == null) {
        break missingId;
      }

      return new ContactItemBinding((LinearLayout) rootView, contactIV, imageProgressBar,
          locationKeyTV, locationLL, locationTV, mainLL, nameTV, workPhoneLL, workphoneKeyTV,
          workphoneTV);
    }
    // Converts the stored numeric id into its package:type/entry resource name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
