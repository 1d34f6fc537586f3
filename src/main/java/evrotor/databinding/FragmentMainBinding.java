/*
 * Turns the fragment_main layout into one object holding typed, non-null references to its views.
 * Either inflate path builds the view tree without attaching it, optionally adds it to the given
 * parent, and then hands the root to bind. bind looks up each required id under that root in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when all lookups succeed does it call the private constructor, which just stores
 * the views. The root must be a FrameLayout, and it is exposed a second time as mainLayout.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Instances exist only through bind, since the constructor is private, so a holder can use any
 * public field without a null check. The fields are final and keep pointing at the views found at
 * bind time.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it, and mainLayout holds this
   * same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button Button02;

  @NonNull
  public final Button Button04;

  @NonNull
  public final Button Button05;

  @NonNull
  public final Button Button06;

  @NonNull
  public final Button btnHealthDeclaraction;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button clearSearchTextBtn;

  @NonNull
  public final MultiAutoCompleteTextView contactSearchET;

  @NonNull
  public final LinearLayout contactSearchLL;

  @NonNull
  public final TextView dayTV;

  @NonNull
  public final LinearLayout eventsBtn;

  @NonNull
  public final LinearLayout fragmentMainCenterView;

  @NonNull
  public final ImageView imageToCalculateSize;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewBackGroung;

  @NonNull
  public final LinearLayout isPhoneticSearchLL;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  /**
   * Not found by id: bind fills it by casting the root itself, so it and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final ImageView overallSeverityIV;

  @NonNull
  public final ImageView phoneticSearchIV;

  @NonNull
  public final TextView systemAreOperationalTV;

  @NonNull
  public final FrameLayout systemAvailabilityFrame;

  @NonNull
  public final LinearLayout systemAvailabilityLL;

  @NonNull
  public final ListView systemAvailabilityLV;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout whatNewLayout;

  /**
   * Only stores its arguments and checks none of them. The non-null guarantee on every field comes
   * from bind, its sole caller, testing each lookup first.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull Button Button02,
      @NonNull Button Button04, @NonNull Button Button05, @NonNull Button Button06,
      @NonNull Button btnHealthDeclaraction, @NonNull Button btnMenu, @NonNull Button button1,
      @NonNull Button clearSearchTextBtn, @NonNull MultiAutoCompleteTextView contactSearchET,
      @NonNull LinearLayout contactSearchLL, @NonNull TextView dayTV,
      @NonNull LinearLayout eventsBtn, @NonNull LinearLayout fragmentMainCenterView,
      @NonNull ImageView imageToCalculateSize, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewBackGroung,
      @NonNull LinearLayout isPhoneticSearchLL, @NonNull LinearLayout line1,
      @NonNull LinearLayout line2, @NonNull FrameLayout mainLayout, @NonNull TextView monthTV,
      @NonNull ImageView overallSeverityIV, @NonNull ImageView phoneticSearchIV,
      @NonNull TextView systemAreOperationalTV, @NonNull FrameLayout systemAvailabilityFrame,
      @NonNull LinearLayout systemAvailabilityLL, @NonNull ListView systemAvailabilityLV,
      @NonNull TextView textView, @NonNull TextView textView12, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ConstraintLayout whatNewLayout) {
    this.rootView = rootView;
    this.Button02 = Button02;
    this.Button04 = Button04;
    this.Button05 = Button05;
    this.Button06 = Button06;
    this.btnHealthDeclaraction = btnHealthDeclaraction;
    this.btnMenu = btnMenu;
    this.button1 = button1;
    this.clearSearchTextBtn = clearSearchTextBtn;
    this.contactSearchET = contactSearchET;
    this.contactSearchLL = contactSearchLL;
    this.dayTV = dayTV;
    this.eventsBtn = eventsBtn;
    this.fragmentMainCenterView = fragmentMainCenterView;
    this.imageToCalculateSize = imageToCalculateSize;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageViewBackGroung = imageViewBackGroung;
    this.isPhoneticSearchLL = isPhoneticSearchLL;
    this.line1 = line1;
    this.line2 = line2;
    this.mainLayout = mainLayout;
    this.monthTV = monthTV;
    this.overallSeverityIV = overallSeverityIV;
    this.phoneticSearchIV = phoneticSearchIV;
    this.systemAreOperationalTV = systemAreOperationalTV;
    this.systemAvailabilityFrame = systemAvailabilityFrame;
    this.systemAvailabilityLL = systemAvailabilityLL;
    this.systemAvailabilityLV = systemAvailabilityLV;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.whatNewLayout = whatNewLayout;
  }

  /**
   * Returns the outermost view of the inflated or bound tree, the one to add to a hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater has no
   * container to build layout params for the root, so the root's layout_ attributes are dropped
   * and the caller's later addView decides its params.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing the parent
    // still lets the inflater derive layout params for the root, while the explicit addView below
    // does the attaching. As a result, bind always receives the layout's own root and never the
    // parent, which inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but only succeeds for a tree laid out like fragment_main. Each id must be
   * found under rootView with a class that fits its field, and rootView itself must be a
   * FrameLayout. Lookups run in the order below, so when several views are absent, the one checked
   * first is the one reported.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, past the return, to the throw below,
    // with id still holding the failing lookup's id. For example, if Button02 and Button04 are
    // found but Button05 is not, the break happens with id equal to R.id.Button05, and the message
    // names that resource.
    missingId: {
      id = R.id.Button02;
      // findViewById searches rootView and its descendants and is generic, so the cast to Button
      // is checked at this assignment. A view with this id but of another class throws
      // ClassCastException rather than taking the missing-view path.
      Button Button02 = rootView.findViewById(id);
      if (Button02 == null) {
        break missingId;
      }

      id = R.id.Button04;
      Button Button04 = rootView.findViewById(id);
      if (Button04 == null) {
        break missingId;
      }

      id = R.id.Button05;
      Button Button05 = rootView.findViewById(id);
      if (Button05 == null) {
        break missingId;
      }

      id = R.id.Button06;
      Button Button06 = rootView.findViewById(id);
      if (Button06 == null) {
        break missingId;
      }

      id = R.id.btn_health_declaraction;
      Button btnHealthDeclaraction = rootView.findViewById(id);
      if (btnHealthDeclaraction == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      Button btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.clearSearchTextBtn;
      Button clearSearchTextBtn = rootView.findViewById(id);
      if (clearSearchTextBtn == null) {
        break missingId;
      }

      id = R.id.contactSearchET;
      MultiAutoCompleteTextView contactSearchET = rootView.findViewById(id);
      if (contactSearchET == null) {
        break missingId;
      }

      id = R.id.contactSearchLL;
      LinearLayout contactSearchLL = rootView.findViewById(id);
      if (contactSearchLL == null) {
        break missingId;
      }

      id = R.id.dayTV;
      TextView dayTV = rootView.findViewById(id);
      if (dayTV == null) {
        break missingId;
      }

      id = R.id.eventsBtn;
      LinearLayout eventsBtn = rootView.findViewById(id);
      if (eventsBtn == null) {
        break missingId;
      }

      id = R.id.fragment_main_center_view;
      LinearLayout fragmentMainCenterView = rootView.findViewById(id);
      if (fragmentMainCenterView == null) {
        break missingId;
      }

      id = R.id.image_to_calculate_size;
      ImageView imageToCalculateSize = rootView.findViewById(id);
      if (imageToCalculateSize == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewBackGroung;
      ImageView imageViewBackGroung = rootView.findViewById(id);
      if (imageViewBackGroung == null) {
        break missingId;
      }

      id = R.id.isPhoneticSearchLL;
      LinearLayout isPhoneticSearchLL = rootView.findViewById(id);
      if (isPhoneticSearchLL == null) {
        break missingId;
      }

      id = R.id.line_1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      LinearLayout line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // The root is taken as is rather than looked up. If it is not a FrameLayout, this cast
      // throws ClassCastException, but only after the twenty lookups above have passed, so a
      // missing Button02 is still reported first.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.monthTV;
      TextView monthTV = rootView.findViewById(id);
      if (monthTV == null) {
        break missingId;
      }

      id = R.id.overallSeverityIV;
      ImageView overallSeverityIV = rootView.findViewById(id);
      if (overallSeverityIV == null) {
        break missingId;
      }

      id = R.id.phoneticSearchIV;
      ImageView phoneticSearchIV = rootView.findViewById(id);
      if (phoneticSearchIV == null) {
        break missingId;
      }

      id = R.id.systemAreOperationalTV;
      TextView systemAreOperationalTV = rootView.findViewById(id);
      if (systemAreOperationalTV == null) {
        break missingId;
      }

      id = R.id.systemAvailabilityFrame;
      FrameLayout systemAvailabilityFrame = rootView.findViewById(id);
      if (systemAvailabilityFrame == null) {
        break missingId;
      }

      id = R.id.systemAvailabilityLL;
      LinearLayout systemAvailabilityLL = rootView.findViewById(id);
      if (systemAvailabilityLL == null) {
        break missingId;
      }

      id = R.id.systemAvailabilityLV;
      ListView systemAvailabilityLV = rootView.findViewById(id);
      if (systemAvailabilityLV == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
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

      // Last lookup; reaching the return below means every earlier check passed.
      id = R.id.what_new_layout;
      ConstraintLayout whatNewLayout = rootView.findViewById(id);
      if (whatNewLayout == null) {
        break missingId;
      }

      // The root is cast again for the constructor. It is the same object already cast as
      // mainLayout, so this cast cannot fail at this point.
      return new FragmentMainBinding((FrameLayout) rootView, Button02, Button04, Button05, Button06,
          btnHealthDeclaraction, btnMenu, button1, clearSearchTextBtn, contactSearchET,
          contactSearchLL, dayTV, eventsBtn, fragmentMainCenterView, imageToCalculateSize, imageView,
          imageView2, imageViewBackGroung, isPhoneticSearchLL, line1, line2, mainLayout, monthTV,
          overallSeverityIV, phoneticSearchIV, systemAreOperationalTV, systemAvailabilityFrame,
          systemAvailabilityLL, systemAvailabilityLV, textView, textView12, textView2, textView3,
          whatNewLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the view by its layout id rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // On failure, callers get an exception, never null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
