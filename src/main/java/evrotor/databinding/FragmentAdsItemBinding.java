/*
 * Binds one row layout, fragment_ads_item, whose root is a LinearLayout holding a title, posted,
 * details and contact TextViews, a nested more-details LinearLayout, and camera, email, pdf and
 * phone ImageButtons. The inflate overloads create the row and delegate to bind, which checks each
 * of the nine views in order and calls the private constructor only when all are present. A row
 * missing any of them is rejected with an exception naming the first absent id.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class FragmentAdsItemBinding implements ViewBinding {
  /**
   * The row's root view, returned by getRoot and cast to LinearLayout in bind before storage.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton fragmentAdsItemCamera;

  @NonNull
  public final TextView fragmentAdsItemContact;

  @NonNull
  public final TextView fragmentAdsItemDetails;

  @NonNull
  public final ImageButton fragmentAdsItemEmail;

  @NonNull
  public final LinearLayout fragmentAdsItemMoreDetails;

  @NonNull
  public final ImageButton fragmentAdsItemPdf;

  @NonNull
  public final ImageButton fragmentAdsItemPhone;

  @NonNull
  public final TextView fragmentAdsItemPosted;

  @NonNull
  public final TextView fragmentAdsItemTitle;

  /**
   * Private, so fields are only ever filled with views that bind has already found.
   */
  private FragmentAdsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton fragmentAdsItemCamera, @NonNull TextView fragmentAdsItemContact,
      @NonNull TextView fragmentAdsItemDetails, @NonNull ImageButton fragmentAdsItemEmail,
      @NonNull LinearLayout fragmentAdsItemMoreDetails, @NonNull ImageButton fragmentAdsItemPdf,
      @NonNull ImageButton fragmentAdsItemPhone, @NonNull TextView fragmentAdsItemPosted,
      @NonNull TextView fragmentAdsItemTitle) {
    this.rootView = rootView;
    this.fragmentAdsItemCamera = fragmentAdsItemCamera;
    this.fragmentAdsItemContact = fragmentAdsItemContact;
    this.fragmentAdsItemDetails = fragmentAdsItemDetails;
    this.fragmentAdsItemEmail = fragmentAdsItemEmail;
    this.fragmentAdsItemMoreDetails = fragmentAdsItemMoreDetails;
    this.fragmentAdsItemPdf = fragmentAdsItemPdf;
    this.fragmentAdsItemPhone = fragmentAdsItemPhone;
    this.fragmentAdsItemPosted = fragmentAdsItemPosted;
    this.fragmentAdsItemTitle = fragmentAdsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent. The caller, such as a list adapter, decides where and when it
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the row layout params suited to that container, and attachToRoot
    // false defers attaching to addView. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation always runs on the new tree, whichever overload the caller used.
    return bind(root);
  }

  @NonNull
  public static FragmentAdsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its search, so a break leaves id naming the missing view. For
    // instance, if camera, contact and details are found but email is absent, id stays
    // R.id.fragment_ads_item_email.
    missingId: {
      id = R.id.fragment_ads_item_camera;
      // findViewById checks rootView and every descendant. If the view under this id is not an
      // ImageButton, the generic return fails with ClassCastException rather than null.
      ImageButton fragmentAdsItemCamera = rootView.findViewById(id);
      if (fragmentAdsItemCamera == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_contact;
      TextView fragmentAdsItemContact = rootView.findViewById(id);
      if (fragmentAdsItemContact == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_details;
      TextView fragmentAdsItemDetails = rootView.findViewById(id);
      if (fragmentAdsItemDetails == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_email;
      ImageButton fragmentAdsItemEmail = rootView.findViewById(id);
      if (fragmentAdsItemEmail == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_more_details;
      // fragmentAdsItemMoreDetails is both a child of the root and a LinearLayout itself, so it
      // could also match the root's type. Each lookup is by id, so the two are never confused.
      LinearLayout fragmentAdsItemMoreDetails = rootView.findViewById(id);
      if (fragmentAdsItemMoreDetails == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_pdf;
      ImageButton fragmentAdsItemPdf = rootView.findViewById(id);
      if (fragmentAdsItemPdf == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_phone;
      ImageButton fragmentAdsItemPhone = rootView.findViewById(id);
      if (fragmentAdsItemPhone == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_posted;
      TextView fragmentAdsItemPosted = rootView.findViewById(id);
      if (fragmentAdsItemPosted == null) {
        break missingId;
      }

      id = R.id.fragment_ads_item_title;
      TextView fragmentAdsItemTitle = rootView.findViewById(id);
      if (fragmentAdsItemTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException once all
      // nine views have been found.
      return new FragmentAdsItemBinding((LinearLayout) rootView, fragmentAdsItemCamera,
          fragmentAdsItemContact, fragmentAdsItemDetails, fragmentAdsItemEmail,
          fragmentAdsItemMoreDetails, fragmentAdsItemPdf, fragmentAdsItemPhone,
          fragmentAdsItemPosted, fragmentAdsItemTitle);
    }
    // Runs only after a break. It resolves the numeric id to its package:type/entry name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
