/*
 * Binds the contact_activity layout: a LinearLayout root with 22 required child views. These
 * include three scroll views, text views for department, location and website grouped in linear
 * layouts, four buttons, an image with a progress bar, and an image button. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up every child by id
 * in a fixed order and stores them in final fields. An instance holds no other state.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class ContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button01 and button1 are separate views, found under the distinct ids R.id.Button01 and
   * R.id.button1.
   */
  @NonNull
  public final Button Button01;

  /**
   * Looked up under the underscore id btn_go_home. The three contentScroll fields map from their
   * content_scroll ids the same way.
   */
  @NonNull
  public final ImageButton btnGoHome;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageView contactIV;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ScrollView contentScroll1;

  @NonNull
  public final ScrollView contentScroll2;

  @NonNull
  public final TextView departmentTV;

  @NonNull
  public final TextView departmentTitleTV;

  @NonNull
  public final LinearLayout departmentsLL;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final LinearLayout locationLL;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final TextView locationTitleTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final LinearLayout websiteLL;

  @NonNull
  public final TextView websiteTV;

  @NonNull
  public final TextView websiteValTV;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * all lookups have succeeded. The parameter order must match the argument list built at the end
   * of bind.
   */
  private ContactActivityBinding(@NonNull LinearLayout rootView, @NonNull Button Button01,
      @NonNull ImageButton btnGoHome, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull ImageView contactIV, @NonNull ScrollView contentScroll,
      @NonNull ScrollView contentScroll1, @NonNull ScrollView contentScroll2,
      @NonNull TextView departmentTV, @NonNull TextView departmentTitleTV,
      @NonNull LinearLayout departmentsLL, @NonNull ProgressBar imageProgressBar,
      @NonNull LinearLayout locationLL, @NonNull TextView locationTV,
      @NonNull TextView locationTitleTV, @NonNull TextView nameTV, @NonNull TextView title,
      @NonNull LinearLayout topLL, @NonNull LinearLayout websiteLL, @NonNull TextView websiteTV,
      @NonNull TextView websiteValTV) {
    this.rootView = rootView;
    this.Button01 = Button01;
    this.btnGoHome = btnGoHome;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.contactIV = contactIV;
    this.contentScroll = contentScroll;
    this.contentScroll1 = contentScroll1;
    this.contentScroll2 = contentScroll2;
    this.departmentTV = departmentTV;
    this.departmentTitleTV = departmentTitleTV;
    this.departmentsLL = departmentsLL;
    this.imageProgressBar = imageProgressBar;
    this.locationLL = locationLL;
    this.locationTV = locationTV;
    this.locationTitleTV = locationTitleTV;
    this.nameTV = nameTV;
    this.title = title;
    this.topLL = topLL;
    this.websiteLL = websiteLL;
    this.websiteTV = websiteTV;
    this.websiteValTV = websiteValTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot make parent-specific layout params, so the layout_
    // attributes on the layout's root element are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand, so the
    // View returned is the layout's root rather than parent. A null parent with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a search returns null the break leaves
    // id naming exactly that view, and later lookups never run. For example, if content_scroll1 is
    // absent, the first seven lookups succeed and break fires with id equal to
    // R.id.content_scroll1. The message then ends in id/content_scroll1.
    missingId: {
      id = R.id.Button01;
      // findViewById checks rootView itself and all its descendants, so a view with this id
      // anywhere in the tree satisfies the check.
      Button Button01 = rootView.findViewById(id);
      if (Button01 == null) {
        break missingId;
      }

      id = R.id.btn_go_home;
      ImageButton btnGoHome = rootView.findViewById(id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.contactIV;
      ImageView contactIV = rootView.findViewById(id);
      if (contactIV == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.content_scroll1;
      ScrollView contentScroll1 = rootView.findViewById(id);
      if (contentScroll1 == null) {
        break missingId;
      }

      id = R.id.content_scroll2;
      ScrollView contentScroll2 = rootView.findViewById(id);
      if (contentScroll2 == null) {
        break missingId;
      }

      id = R.id.departmentTV;
      TextView departmentTV = rootView.findViewById(id);
      if (departmentTV == null) {
        break missingId;
      }

      id = R.id.departmentTitleTV;
      TextView departmentTitleTV = rootView.findViewById(id);
      if (departmentTitleTV == null) {
        break missingId;
      }

      id = R.id.departmentsLL;
      LinearLayout departmentsLL = rootView.findViewById(id);
      if (departmentsLL == null) {
        break missingId;
      }

      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = rootView.findViewById(id);
      if (imageProgressBar == null) {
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

      id = R.id.locationTitleTV;
      TextView locationTitleTV = rootView.findViewById(id);
      if (locationTitleTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }

      id = R.id.websiteLL;
      LinearLayout websiteLL = rootView.findViewById(id);
      if (websiteLL == null) {
        break missingId;
      }

      id = R.id.websiteTV;
      TextView websiteTV = rootView.findViewById(id);
      if (websiteTV == null) {
        break missingId;
      }

      id = R.id.websiteValTV;
      TextView websiteValTV = rootView.findViewById(id);
      if (websiteValTV == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have found a view. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ContactActivityBinding((LinearLayout) rootView, Button01, btnGoHome, button1,
          button2, button3, contactIV, contentScroll, contentScroll1, contentScroll2, departmentTV,
          departmentTitleTV, departmentsLL, imageProgressBar, locationLL, locationTV,
          locationTitleTV, nameTV, title, topLL, websiteLL, websiteTV, websiteValTV);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
