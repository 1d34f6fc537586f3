/*
 * Binds the servies_fragment_old layout: eleven typed views under a FrameLayout root. They are
 * three LinearLayout and TextView pairs, an image, and four more TextViews including a title. bind
 * looks each id up in order and either calls the private constructor with all of them or throws,
 * naming the first one missing. The inflate overloads only build the tree and hand its root to
 * bind.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class ServiesFragmentOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout constructionLL;

  @NonNull
  public final TextView constructionNoTV;

  @NonNull
  public final LinearLayout emergencyLL;

  @NonNull
  public final TextView emergencyNoTV;

  /**
   * R.id names are shared across an app's layouts, so this uses the same R.id.imGE2 constant as
   * other bindings that declare imGE2. Each lookup still searches only this binding's tree.
   */
  @NonNull
  public final ImageView imGE2;

  @NonNull
  public final LinearLayout technicalLL;

  @NonNull
  public final TextView technicalNoTV;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView titleTV;

  private ServiesFragmentOldBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout constructionLL, @NonNull TextView constructionNoTV,
      @NonNull LinearLayout emergencyLL, @NonNull TextView emergencyNoTV, @NonNull ImageView imGE2,
      @NonNull LinearLayout technicalLL, @NonNull TextView technicalNoTV,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView5,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.constructionLL = constructionLL;
    this.constructionNoTV = constructionNoTV;
    this.emergencyLL = emergencyLL;
    this.emergencyNoTV = emergencyNoTV;
    this.imGE2 = imGE2;
    this.technicalLL = technicalLL;
    this.technicalNoTV = technicalNoTV;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiesFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiesFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.servies_fragment_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiesFragmentOldBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. When one returns null, break leaves the block and the
    // stored id names the view that was not found.
    int id;
    missingId: {
      id = R.id.constructionLL;
      LinearLayout constructionLL = rootView.findViewById(id);
      if (constructionLL == null) {
        break missingId;
      }

      id = R.id.constructionNoTV;
      TextView constructionNoTV = rootView.findViewById(id);
      if (constructionNoTV == null) {
        break missingId;
      }

      id = R.id.emergencyLL;
      LinearLayout emergencyLL = rootView.findViewById(id);
      if (emergencyLL == null) {
        break missingId;
      }

      id = R.id.emergencyNoTV;
      TextView emergencyNoTV = rootView.findViewById(id);
      if (emergencyNoTV == null) {
        break missingId;
      }

      // findViewById casts to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException here instead of breaking out.
      id = R.id.imGE2;
      ImageView imGE2 = rootView.findViewById(id);
      if (imGE2 == null) {
        break missingId;
      }

      id = R.id.technicalLL;
      LinearLayout technicalLL = rootView.findViewById(id);
      if (technicalLL == null) {
        break missingId;
      }

      id = R.id.technicalNoTV;
      TextView technicalNoTV = rootView.findViewById(id);
      if (technicalNoTV == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      // All eleven views were found, but the FrameLayout cast of the root can still throw
      // ClassCastException.
      return new ServiesFragmentOldBinding((FrameLayout) rootView, constructionLL, constructionNoTV,
          emergencyLL, emergencyNoTV, imGE2, technicalLL, technicalNoTV, textView2, textView3,
          textView5, titleTV);
    }
    // Example: if only textView3 is missing, the eight earlier lookups succeeded, id equals
    // R.id.textView3, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
