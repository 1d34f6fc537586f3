/*
 * Gives typed access to the views of the event_details_activity layout: a ScrollView root holding
 * a title TextView, a Button and ten sections of two LinearLayouts and two TextViews each. Either
 * inflate overload builds the tree from the layout and passes its root to bind. bind fetches every
 * view by resource id in a fixed order and stops at the first one that is absent. When all are
 * found, bind hands them to the private constructor, and the object only keeps those references in
 * final fields for callers to use.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Instances come only from bind, directly or through inflate; every reference is fixed at
 * construction and no other state is kept.
 */
public final class EventDetailsActivityBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot returns it, and the same object is stored again as
   * scrollView1.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Matches the R.id.TitleTV resource id, capital letter included.
   */
  @NonNull
  public final TextView TitleTV;

  /**
   * The only Button among the views; the binding exposes it but attaches no listener.
   */
  @NonNull
  public final Button button1;

  /**
   * Each section from here to typeTitleTV follows the same four-field pattern: an LL and an LLV
   * LinearLayout plus a TV and a TitleTV TextView, all looked up by ids sharing one stem.
   */
  @NonNull
  public final LinearLayout chairPersonLL;

  @NonNull
  public final LinearLayout chairPersonLLV;

  @NonNull
  public final TextView chairPersonTV;

  @NonNull
  public final TextView chairPersonTitleTV;

  /**
   * Bound from ids spelled with contact_email; the camel-case name exists only on the Java side,
   * so layout edits and error messages use the underscore form.
   */
  @NonNull
  public final LinearLayout contactEmailLL;

  @NonNull
  public final LinearLayout contactEmailLLV;

  @NonNull
  public final TextView contactEmailTV;

  @NonNull
  public final TextView contactEmailTitleTV;

  @NonNull
  public final LinearLayout dateLL;

  @NonNull
  public final LinearLayout dateLLV;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView dateTitleTV;

  @NonNull
  public final LinearLayout homepageLL;

  @NonNull
  public final LinearLayout homepageLLV;

  @NonNull
  public final TextView homepageTV;

  @NonNull
  public final TextView homepageTitleTV;

  @NonNull
  public final LinearLayout locationLL;

  @NonNull
  public final LinearLayout locationLLV;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final TextView locationTitleTV;

  @NonNull
  public final LinearLayout nameLL;

  @NonNull
  public final LinearLayout nameLLV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView nameTitleTV;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final LinearLayout speakersLL;

  @NonNull
  public final LinearLayout speakersLLV;

  @NonNull
  public final TextView speakersTV;

  @NonNull
  public final TextView speakersTitleTV;

  @NonNull
  public final LinearLayout sponsorLL;

  @NonNull
  public final LinearLayout sponsorLLV;

  @NonNull
  public final TextView sponsorTV;

  @NonNull
  public final TextView sponsorTitleTV;

  @NonNull
  public final LinearLayout timeLL;

  @NonNull
  public final LinearLayout timeLLV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView timeTitleTV;

  @NonNull
  public final LinearLayout typeLL;

  @NonNull
  public final LinearLayout typeLLV;

  @NonNull
  public final TextView typeTV;

  @NonNull
  public final TextView typeTitleTV;

  /**
   * Takes the root plus all 43 public views in field order and only assigns them; it makes no null
   * checks of its own and relies on bind having verified each lookup.
   */
  private EventDetailsActivityBinding(@NonNull ScrollView rootView, @NonNull TextView TitleTV,
      @NonNull Button button1, @NonNull LinearLayout chairPersonLL,
      @NonNull LinearLayout chairPersonLLV, @NonNull TextView chairPersonTV,
      @NonNull TextView chairPersonTitleTV, @NonNull LinearLayout contactEmailLL,
      @NonNull LinearLayout contactEmailLLV, @NonNull TextView contactEmailTV,
      @NonNull TextView contactEmailTitleTV, @NonNull LinearLayout dateLL,
      @NonNull LinearLayout dateLLV, @NonNull TextView dateTV, @NonNull TextView dateTitleTV,
      @NonNull LinearLayout homepageLL, @NonNull LinearLayout homepageLLV,
      @NonNull TextView homepageTV, @NonNull TextView homepageTitleTV,
      @NonNull LinearLayout locationLL, @NonNull LinearLayout locationLLV,
      @NonNull TextView locationTV, @NonNull TextView locationTitleTV, @NonNull LinearLayout nameLL,
      @NonNull LinearLayout nameLLV, @NonNull TextView nameTV, @NonNull TextView nameTitleTV,
      @NonNull ScrollView scrollView1, @NonNull LinearLayout speakersLL,
      @NonNull LinearLayout speakersLLV, @NonNull TextView speakersTV,
      @NonNull TextView speakersTitleTV, @NonNull LinearLayout sponsorLL,
      @NonNull LinearLayout sponsorLLV, @NonNull TextView sponsorTV,
      @NonNull TextView sponsorTitleTV, @NonNull LinearLayout timeLL, @NonNull LinearLayout timeLLV,
      @NonNull TextView timeTV, @NonNull TextView timeTitleTV, @NonNull LinearLayout typeLL,
      @NonNull LinearLayout typeLLV, @NonNull TextView typeTV, @NonNull TextView typeTitleTV) {
    this.rootView = rootView;
    this.TitleTV = TitleTV;
    this.button1 = button1;
    this.chairPersonLL = chairPersonLL;
    this.chairPersonLLV = chairPersonLLV;
    this.chairPersonTV = chairPersonTV;
    this.chairPersonTitleTV = chairPersonTitleTV;
    this.contactEmailLL = contactEmailLL;
    this.contactEmailLLV = contactEmailLLV;
    this.contactEmailTV = contactEmailTV;
    this.contactEmailTitleTV = contactEmailTitleTV;
    this.dateLL = dateLL;
    this.dateLLV = dateLLV;
    this.dateTV = dateTV;
    this.dateTitleTV = dateTitleTV;
    this.homepageLL = homepageLL;
    this.homepageLLV = homepageLLV;
    this.homepageTV = homepageTV;
    this.homepageTitleTV = homepageTitleTV;
    this.locationLL = locationLL;
    this.locationLLV = locationLLV;
    this.locationTV = locationTV;
    this.locationTitleTV = locationTitleTV;
    this.nameLL = nameLL;
    this.nameLLV = nameLLV;
    this.nameTV = nameTV;
    this.nameTitleTV = nameTitleTV;
    this.scrollView1 = scrollView1;
    this.speakersLL = speakersLL;
    this.speakersLLV = speakersLLV;
    this.speakersTV = speakersTV;
    this.speakersTitleTV = speakersTitleTV;
    this.sponsorLL = sponsorLL;
    this.sponsorLLV = sponsorLLV;
    this.sponsorTV = sponsorTV;
    this.sponsorTitleTV = sponsorTitleTV;
    this.timeLL = timeLL;
    this.timeLLV = timeLLV;
    this.timeTV = timeTV;
    this.timeTitleTV = timeTitleTV;
    this.typeLL = typeLL;
    this.typeLLV = typeLLV;
    this.typeTV = typeTV;
    this.typeTitleTV = typeTitleTV;
  }

  /**
   * Satisfies ViewBinding with the narrower ScrollView type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater cannot turn the
   * root's layout attributes into LayoutParams.
   */
  @NonNull
  public static EventDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams matching it; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.event_details_activity, parent, false);
    // Attaching uses parent directly, so a null parent with attachToParent true fails here with a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as rootView is a ScrollView containing every
   * required id; findViewById searches rootView and all its descendants, so a view may sit at any
   * depth.
   */
  @NonNull
  public static EventDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups run in field order, and the first null decides the reported id: if both dateTV and
      // timeTV are absent, only dateTV is named, because the block is left at dateTV before timeTV
      // is tried.
      id = R.id.TitleTV;
      TextView TitleTV = rootView.findViewById(id);
      if (TitleTV == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.chairPersonLL;
      LinearLayout chairPersonLL = rootView.findViewById(id);
      if (chairPersonLL == null) {
        break missingId;
      }

      id = R.id.chairPersonLLV;
      LinearLayout chairPersonLLV = rootView.findViewById(id);
      if (chairPersonLLV == null) {
        break missingId;
      }

      id = R.id.chairPersonTV;
      TextView chairPersonTV = rootView.findViewById(id);
      if (chairPersonTV == null) {
        break missingId;
      }

      id = R.id.chairPersonTitleTV;
      TextView chairPersonTitleTV = rootView.findViewById(id);
      if (chairPersonTitleTV == null) {
        break missingId;
      }

      // Underscore ids map to camel-case locals, so contact_emailLL is stored as contactEmailLL,
      // while the exception message would show the underscore form.
      id = R.id.contact_emailLL;
      LinearLayout contactEmailLL = rootView.findViewById(id);
      if (contactEmailLL == null) {
        break missingId;
      }

      id = R.id.contact_emailLLV;
      LinearLayout contactEmailLLV = rootView.findViewById(id);
      if (contactEmailLLV == null) {
        break missingId;
      }

      id = R.id.contact_emailTV;
      TextView contactEmailTV = rootView.findViewById(id);
      if (contactEmailTV == null) {
        break missingId;
      }

      id = R.id.contact_emailTitleTV;
      TextView contactEmailTitleTV = rootView.findViewById(id);
      if (contactEmailTitleTV == null) {
        break missingId;
      }

      id = R.id.dateLL;
      LinearLayout dateLL = rootView.findViewById(id);
      if (dateLL == null) {
        break missingId;
      }

      id = R.id.dateLLV;
      LinearLayout dateLLV = rootView.findViewById(id);
      if (dateLLV == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = rootView.findViewById(id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.dateTitleTV;
      TextView dateTitleTV = rootView.findViewById(id);
      if (dateTitleTV == null) {
        break missingId;
      }

      id = R.id.homepageLL;
      LinearLayout homepageLL = rootView.findViewById(id);
      if (homepageLL == null) {
        break missingId;
      }

      id = R.id.homepageLLV;
      LinearLayout homepageLLV = rootView.findViewById(id);
      if (homepageLLV == null) {
        break missingId;
      }

      id = R.id.homepageTV;
      TextView homepageTV = rootView.findViewById(id);
      if (homepageTV == null) {
        break missingId;
      }

      id = R.id.homepageTitleTV;
      TextView homepageTitleTV = rootView.findViewById(id);
      if (homepageTitleTV == null) {
        break missingId;
      }

      id = R.id.locationLL;
      LinearLayout locationLL = rootView.findViewById(id);
      if (locationLL == null) {
        break missingId;
      }

      id = R.id.locationLLV;
      LinearLayout locationLLV = rootView.findViewById(id);
      if (locationLLV == null) {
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

      id = R.id.nameLL;
      LinearLayout nameLL = rootView.findViewById(id);
      if (nameLL == null) {
        break missingId;
      }

      id = R.id.nameLLV;
      LinearLayout nameLLV = rootView.findViewById(id);
      if (nameLLV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.nameTitleTV;
      TextView nameTitleTV = rootView.findViewById(id);
      if (nameTitleTV == null) {
        break missingId;
      }

      // A cast rather than a lookup, placed in field order: it runs only after the first 26 views
      // are found. A root of the wrong type therefore surfaces here as a ClassCastException, while
      // an earlier missing view surfaces as the NullPointerException instead.
      ScrollView scrollView1 = (ScrollView) rootView;

      // The remaining 16 lookups cover the speakers, sponsor, time and type sections, again
      // stopping at the first absent view.
      id = R.id.speakersLL;
      LinearLayout speakersLL = rootView.findViewById(id);
      if (speakersLL == null) {
        break missingId;
      }

      id = R.id.speakersLLV;
      LinearLayout speakersLLV = rootView.findViewById(id);
      if (speakersLLV == null) {
        break missingId;
      }

      id = R.id.speakersTV;
      TextView speakersTV = rootView.findViewById(id);
      if (speakersTV == null) {
        break missingId;
      }

      id = R.id.speakersTitleTV;
      TextView speakersTitleTV = rootView.findViewById(id);
      if (speakersTitleTV == null) {
        break missingId;
      }

      id = R.id.sponsorLL;
      LinearLayout sponsorLL = rootView.findViewById(id);
      if (sponsorLL == null) {
        break missingId;
      }

      id = R.id.sponsorLLV;
      LinearLayout sponsorLLV = rootView.findViewById(id);
      if (sponsorLLV == null) {
        break missingId;
      }

      id = R.id.sponsorTV;
      TextView sponsorTV = rootView.findViewById(id);
      if (sponsorTV == null) {
        break missingId;
      }

      id = R.id.sponsorTitleTV;
      TextView sponsorTitleTV = rootView.findViewById(id);
      if (sponsorTitleTV == null) {
        break missingId;
      }

      id = R.id.timeLL;
      LinearLayout timeLL = rootView.findViewById(id);
      if (timeLL == null) {
        break missingId;
      }

      id = R.id.timeLLV;
      LinearLayout timeLLV = rootView.findViewById(id);
      if (timeLLV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = rootView.findViewById(id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.timeTitleTV;
      TextView timeTitleTV = rootView.findViewById(id);
      if (timeTitleTV == null) {
        break missingId;
      }

      id = R.id.typeLL;
      LinearLayout typeLL = rootView.findViewById(id);
      if (typeLL == null) {
        break missingId;
      }

      id = R.id.typeLLV;
      LinearLayout typeLLV = rootView.findViewById(id);
      if (typeLLV == null) {
        break missingId;
      }

      id = R.id.typeTV;
      TextView typeTV = rootView.findViewById(id);
      if (typeTV == null) {
        break missingId;
      }

      id = R.id.typeTitleTV;
      TextView typeTitleTV = rootView.findViewById(id);
      if (typeTitleTV == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the second cast of rootView to ScrollView cannot
      // fail once the one for scrollView1 has passed.
      return new EventDetailsActivityBinding((ScrollView) rootView, TitleTV, button1, chairPersonLL,
          chairPersonLLV, chairPersonTV, chairPersonTitleTV, contactEmailLL, contactEmailLLV,
          contactEmailTV, contactEmailTitleTV, dateLL, dateLLV, dateTV, dateTitleTV, homepageLL,
          homepageLLV, homepageTV, homepageTitleTV, locationLL, locationLLV, locationTV,
          locationTitleTV, nameLL, nameLLV, nameTV, nameTitleTV, scrollView1, speakersLL,
          speakersLLV, speakersTV, speakersTitleTV, sponsorLL, sponsorLLV, sponsorTV, sponsorTitleTV,
          timeLL, timeLLV, timeTV, timeTitleTV, typeLL, typeLLV, typeTV, typeTitleTV);
    }
    // Reached only through break, with id holding the first missing view; getResourceName turns it
    // into the package:type/entry form, so a missing timeTV would be reported by a name ending in
    // id/timeTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
