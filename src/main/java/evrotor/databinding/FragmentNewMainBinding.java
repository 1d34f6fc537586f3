/*
 * Turns the fragment_new_main layout into one object holding typed, non-null references to its
 * views, with a ConstraintLayout as root. Both inflate overloads create the tree unattached,
 * optionally add it to the parent, then pass the root to bind. bind looks up each required id in a
 * fixed order and throws a NullPointerException naming the first one absent. The private
 * constructor only stores what bind found, so every instance has all fields set. Several fields
 * use the same id constants as FragmentMainBinding, such as btn_menu, contactSearchET and
 * systemAvailabilityLV, so those views have the same names in either binding.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Created only through bind. The fields are final and point at the views found at that moment, so
 * views added or replaced in the tree afterwards are not reflected.
 */
public final class FragmentNewMainBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout only once every child lookup has succeeded;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final Button clearSearchTextBtn;

  @NonNull
  public final MultiAutoCompleteTextView contactSearchET;

  @NonNull
  public final LinearLayout contactSearchLL;

  /**
   * Typed as AppCompatTextView, so the view under dayTV must be that class or a subclass; a plain
   * TextView there makes bind throw ClassCastException. FragmentMainBinding looks up the same id
   * into a TextView field.
   */
  @NonNull
  public final AppCompatTextView dayTV;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout layoutBuletinBoard;

  @NonNull
  public final LinearLayout layoutEmergency;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final LinearLayout layoutHealthQuestionnaire;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final LinearLayout layoutRideSharing;

  @NonNull
  public final LinearLayout layoutTodayMenu;

  @NonNull
  public final LinearLayout layoutWistars;

  @NonNull
  public final LinearLayout layoutessentialContacts;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppCompatTextView monthTV;

  @NonNull
  public final ImageView overallSeverityIV;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space12;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space spaceButtom;

  @NonNull
  public final TextView systemAreOperationalTV;

  @NonNull
  public final FrameLayout systemAvailabilityFrame;

  @NonNull
  public final LinearLayout systemAvailabilityLL;

  @NonNull
  public final ListView systemAvailabilityLV;

  @NonNull
  public final TextView textView3;

  /**
   * Declared as plain View, so any view class carrying the view2 id passes bind. Using it as
   * something more specific needs a cast by the caller.
   */
  @NonNull
  public final View view2;

  /**
   * Stores its arguments unchecked. The non-null and type guarantees come from bind having tested
   * each lookup before calling it.
   */
  private FragmentNewMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMenu,
      @NonNull Button clearSearchTextBtn, @NonNull MultiAutoCompleteTextView contactSearchET,
      @NonNull LinearLayout contactSearchLL, @NonNull AppCompatTextView dayTV,
      @NonNull ImageView imageView2, @NonNull ImageView imageView5,
      @NonNull LinearLayout layoutBuletinBoard, @NonNull LinearLayout layoutEmergency,
      @NonNull LinearLayout layoutEvent, @NonNull LinearLayout layoutHealthQuestionnaire,
      @NonNull LinearLayout layoutMap, @NonNull LinearLayout layoutRideSharing,
      @NonNull LinearLayout layoutTodayMenu, @NonNull LinearLayout layoutWistars,
      @NonNull LinearLayout layoutessentialContacts, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull AppCompatTextView monthTV, @NonNull ImageView overallSeverityIV,
      @NonNull ConstraintLayout searchLayout, @NonNull Space space1, @NonNull Space space12,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4,
      @NonNull Space spaceButtom, @NonNull TextView systemAreOperationalTV,
      @NonNull FrameLayout systemAvailabilityFrame, @NonNull LinearLayout systemAvailabilityLL,
      @NonNull ListView systemAvailabilityLV, @NonNull TextView textView3, @NonNull View view2) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.clearSearchTextBtn = clearSearchTextBtn;
    this.contactSearchET = contactSearchET;
    this.contactSearchLL = contactSearchLL;
    this.dayTV = dayTV;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.layoutBuletinBoard = layoutBuletinBoard;
    this.layoutEmergency = layoutEmergency;
    this.layoutEvent = layoutEvent;
    this.layoutHealthQuestionnaire = layoutHealthQuestionnaire;
    this.layoutMap = layoutMap;
    this.layoutRideSharing = layoutRideSharing;
    this.layoutTodayMenu = layoutTodayMenu;
    this.layoutWistars = layoutWistars;
    this.layoutessentialContacts = layoutessentialContacts;
    this.linear3 = linear3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.monthTV = monthTV;
    this.overallSeverityIV = overallSeverityIV;
    this.searchLayout = searchLayout;
    this.space1 = space1;
    this.space12 = space12;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.spaceButtom = spaceButtom;
    this.systemAreOperationalTV = systemAreOperationalTV;
    this.systemAvailabilityFrame = systemAvailabilityFrame;
    this.systemAvailabilityLL = systemAvailabilityLL;
    this.systemAvailabilityLV = systemAvailabilityLV;
    this.textView3 = textView3;
    this.view2 = view2;
  }

  /**
   * Returns the outermost ConstraintLayout, the view to add to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The root's layout_ attributes
   * from the XML therefore have no parent to produce layout params from and are not kept.
   */
  @NonNull
  public static FragmentNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case. The parent only supplies layout params, and
    // attaching is done by addView below. This way, the root passed to bind is the layout's own
    // root, never the parent that inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.fragment_new_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only for a tree laid out like fragment_new_main. Each id must be found under rootView
   * with a class that fits its field, and rootView must be a ConstraintLayout. When several views
   * are absent, the one earliest in this order is reported; for example, with both space2 and
   * view2 missing, the message names space2.
   */
  @NonNull
  public static FragmentNewMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block, past the return, to the throw below,
    // leaving id set to the lookup that failed.
    missingId: {
      id = R.id.btn_menu;
      // findViewById is generic, so the cast to the local's type happens at each assignment. A
      // view of the wrong class throws ClassCastException here instead of producing the
      // missing-view error.
      Button btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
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
      AppCompatTextView dayTV = rootView.findViewById(id);
      if (dayTV == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layout_buletin_board;
      LinearLayout layoutBuletinBoard = rootView.findViewById(id);
      if (layoutBuletinBoard == null) {
        break missingId;
      }

      id = R.id.layout_emergency;
      LinearLayout layoutEmergency = rootView.findViewById(id);
      if (layoutEmergency == null) {
        break missingId;
      }

      id = R.id.layout_event;
      LinearLayout layoutEvent = rootView.findViewById(id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layout_health_questionnaire;
      LinearLayout layoutHealthQuestionnaire = rootView.findViewById(id);
      if (layoutHealthQuestionnaire == null) {
        break missingId;
      }

      id = R.id.layout_map;
      LinearLayout layoutMap = rootView.findViewById(id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_ride_sharing;
      LinearLayout layoutRideSharing = rootView.findViewById(id);
      if (layoutRideSharing == null) {
        break missingId;
      }

      id = R.id.layout_today_menu;
      LinearLayout layoutTodayMenu = rootView.findViewById(id);
      if (layoutTodayMenu == null) {
        break missingId;
      }

      id = R.id.layout_wistars;
      LinearLayout layoutWistars = rootView.findViewById(id);
      if (layoutWistars == null) {
        break missingId;
      }

      id = R.id.layoutessential_contacts;
      LinearLayout layoutessentialContacts = rootView.findViewById(id);
      if (layoutessentialContacts == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = rootView.findViewById(id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.monthTV;
      AppCompatTextView monthTV = rootView.findViewById(id);
      if (monthTV == null) {
        break missingId;
      }

      id = R.id.overallSeverityIV;
      ImageView overallSeverityIV = rootView.findViewById(id);
      if (overallSeverityIV == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // Space views are required like any other: removing one from the layout makes bind throw,
      // even though a Space draws nothing.
      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space12;
      Space space12 = rootView.findViewById(id);
      if (space12 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space_buttom;
      Space spaceButtom = rootView.findViewById(id);
      if (spaceButtom == null) {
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

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view2;
      // Last lookup; reaching the return means every check passed.
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. Unlike FragmentMainBinding, a missing child is
      // therefore always reported before a wrong root type, which would throw ClassCastException
      // at this point.
      return new FragmentNewMainBinding((ConstraintLayout) rootView, btnMenu, clearSearchTextBtn,
          contactSearchET, contactSearchLL, dayTV, imageView2, imageView5, layoutBuletinBoard,
          layoutEmergency, layoutEvent, layoutHealthQuestionnaire, layoutMap, layoutRideSharing,
          layoutTodayMenu, layoutWistars, layoutessentialContacts, linear3, linearLayout,
          linearLayout2, monthTV, overallSeverityIV, searchLayout, space1, space12, space2, space3,
          space4, spaceButtom, systemAreOperationalTV, systemAvailabilityFrame, systemAvailabilityLL,
          systemAvailabilityLV, textView3, view2);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is always an exception, never null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
