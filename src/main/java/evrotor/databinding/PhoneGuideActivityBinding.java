/*
 * Wraps an inflated phone_guide_activity layout in an object that holds typed references to a
 * search button, a contact list, a search field and a location container, plus the FrameLayout
 * root under two names. Both inflate overloads end in bind. bind looks up each child by id once,
 * then either builds the instance or throws, naming the first id it could not find. After that,
 * callers reach views through the final public fields without further lookups.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class PhoneGuideActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button clearSearchTextBtn;

  @NonNull
  public final ListView contactLV;

  @NonNull
  public final MultiAutoCompleteTextView contactSearchET;

  @NonNull
  public final LinearLayout locationSearchLL;

  /**
   * Not found by id: bind casts the root view into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout mainLayout;

  private PhoneGuideActivityBinding(@NonNull FrameLayout rootView, @NonNull Button clearSearchTextBtn,
      @NonNull ListView contactLV, @NonNull MultiAutoCompleteTextView contactSearchET,
      @NonNull LinearLayout locationSearchLL, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.clearSearchTextBtn = clearSearchTextBtn;
    this.contactLV = contactLV;
    this.contactSearchET = contactSearchET;
    this.locationSearchLL = locationSearchLL;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout params. Attaching happens through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.phone_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneGuideActivityBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the code after the block knows which lookup failed.
    int id;
    missingId: {
      id = R.id.clearSearchTextBtn;
      Button clearSearchTextBtn = rootView.findViewById(id);
      if (clearSearchTextBtn == null) {
        break missingId;
      }

      id = R.id.contactLV;
      ListView contactLV = rootView.findViewById(id);
      if (contactLV == null) {
        break missingId;
      }

      id = R.id.contactSearchET;
      MultiAutoCompleteTextView contactSearchET = rootView.findViewById(id);
      if (contactSearchET == null) {
        break missingId;
      }

      id = R.id.locationSearchLL;
      LinearLayout locationSearchLL = rootView.findViewById(id);
      if (locationSearchLL == null) {
        break missingId;
      }

      FrameLayout mainLayout = (FrameLayout) rootView;

      return new PhoneGuideActivityBinding((FrameLayout) rootView, clearSearchTextBtn, contactLV,
          contactSearchET, locationSearchLL, mainLayout);
    }
    // Reached only by break. For example, if contactLV is missing, id still holds R.id.contactLV
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
