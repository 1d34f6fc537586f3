/*
 * Holds typed references to the views of the fragment_essential_contacts layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind, and bind can also be called on a tree that was inflated elsewhere. bind resolves
 * twenty-nine child views by id in a fixed order and only then calls the private constructor. A
 * missing view stops bind at the first gap and throws, so any instance that exists has every field
 * set to a real view.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import evrotor.R;

/**
 * Essential contacts
 */
public final class FragmentEssentialContactsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; it is the top of the tree, the starting
   * point of every findViewById lookup, and what getRoot exposes.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so it refers to the same
   * view object for the life of this binding; renaming a layout id means changing bind and the
   * matching field together.
   */
  @NonNull
  public final LinearLayout buttonsOffCampus;

  @NonNull
  public final LinearLayout buttonsOnCampus;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView62;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView92;

  @NonNull
  public final LinearLayout layoutAmbulance;

  @NonNull
  public final LinearLayout layoutEmergency;

  @NonNull
  public final LinearLayout layoutFire;

  @NonNull
  public final LinearLayout layoutItServicedesk;

  @NonNull
  public final LinearLayout layoutPolice;

  @NonNull
  public final LinearLayout layoutServiceCenter;

  /**
   * Nothing in this class sets an adapter or layout manager on the RecyclerView; whoever uses the
   * binding must configure it before it can show rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only one TabItem, tab_on_campus, gets its own field; no other tab is looked up here.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabOnCampus;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView82;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The parameter order must match the argument list in bind's final constructor call, because
   * many parameters share a type and a swap would still compile.
   */
  private FragmentEssentialContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsOffCampus, @NonNull LinearLayout buttonsOnCampus,
      @NonNull ImageView imageView3, @NonNull ImageView imageView32, @NonNull ImageView imageView6,
      @NonNull ImageView imageView62, @NonNull ImageView imageView9, @NonNull ImageView imageView92,
      @NonNull LinearLayout layoutAmbulance, @NonNull LinearLayout layoutEmergency,
      @NonNull LinearLayout layoutFire, @NonNull LinearLayout layoutItServicedesk,
      @NonNull LinearLayout layoutPolice, @NonNull LinearLayout layoutServiceCenter,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TabItem tabOnCampus, @NonNull TextView textView12, @NonNull TextView textView122,
      @NonNull TextView textView2, @NonNull TextView textView22, @NonNull TextView textView4,
      @NonNull TextView textView42, @NonNull TextView textView5, @NonNull TextView textView52,
      @NonNull TextView textView7, @NonNull TextView textView72, @NonNull TextView textView8,
      @NonNull TextView textView82) {
    this.rootView = rootView;
    this.buttonsOffCampus = buttonsOffCampus;
    this.buttonsOnCampus = buttonsOnCampus;
    this.imageView3 = imageView3;
    this.imageView32 = imageView32;
    this.imageView6 = imageView6;
    this.imageView62 = imageView62;
    this.imageView9 = imageView9;
    this.imageView92 = imageView92;
    this.layoutAmbulance = layoutAmbulance;
    this.layoutEmergency = layoutEmergency;
    this.layoutFire = layoutFire;
    this.layoutItServicedesk = layoutItServicedesk;
    this.layoutPolice = layoutPolice;
    this.layoutServiceCenter = layoutServiceCenter;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tabOnCampus = tabOnCampus;
    this.textView12 = textView12;
    this.textView122 = textView122;
    this.textView2 = textView2;
    this.textView22 = textView22;
    this.textView4 = textView4;
    this.textView42 = textView42;
    this.textView5 = textView5;
    this.textView52 = textView52;
    this.textView7 = textView7;
    this.textView72 = textView72;
    this.textView8 = textView8;
    this.textView82 = textView82;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, which Java's covariant return types
   * allow while still satisfying ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflater cannot build layout params from a container and the root
   * stays detached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentEssentialContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEssentialContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false for attaching lets the inflater build layout params from
    // parent without adding the view. With true, inflate would return the parent instead of the
    // layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_essential_contacts, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEssentialContactsBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so after a break id names exactly the view
    // that was missing. For example, if layout_fire is absent, the eleventh lookup breaks with id
    // still holding R.id.layout_fire, and the later ids are never tried.
    int id;
    // Labeled block: every break jumps past the return to the error path below, so one throw site
    // serves all twenty-nine lookups.
    missingId: {
      id = R.id.buttons_off_campus;
      // findViewById checks the root itself and then its descendants, so a view anywhere in the
      // tree with this id satisfies the lookup.
      LinearLayout buttonsOffCampus = rootView.findViewById(id);
      if (buttonsOffCampus == null) {
        break missingId;
      }

      id = R.id.buttons_on_campus;
      LinearLayout buttonsOnCampus = rootView.findViewById(id);
      if (buttonsOnCampus == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView imageView32 = rootView.findViewById(id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView62;
      ImageView imageView62 = rootView.findViewById(id);
      if (imageView62 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageView92;
      ImageView imageView92 = rootView.findViewById(id);
      if (imageView92 == null) {
        break missingId;
      }

      id = R.id.layout_ambulance;
      LinearLayout layoutAmbulance = rootView.findViewById(id);
      if (layoutAmbulance == null) {
        break missingId;
      }

      id = R.id.layout_emergency;
      LinearLayout layoutEmergency = rootView.findViewById(id);
      if (layoutEmergency == null) {
        break missingId;
      }

      id = R.id.layout_fire;
      LinearLayout layoutFire = rootView.findViewById(id);
      if (layoutFire == null) {
        break missingId;
      }

      id = R.id.layout_it_servicedesk;
      LinearLayout layoutItServicedesk = rootView.findViewById(id);
      if (layoutItServicedesk == null) {
        break missingId;
      }

      id = R.id.layout_police;
      LinearLayout layoutPolice = rootView.findViewById(id);
      if (layoutPolice == null) {
        break missingId;
      }

      id = R.id.layout_service_center;
      LinearLayout layoutServiceCenter = rootView.findViewById(id);
      if (layoutServiceCenter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_on_campus;
      // The generic findViewById casts its result to the declared type; if the view under this id
      // is of another class, a ClassCastException is thrown here instead of taking the null path.
      TabItem tabOnCampus = rootView.findViewById(id);
      if (tabOnCampus == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView122;
      TextView textView122 = rootView.findViewById(id);
      if (textView122 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = rootView.findViewById(id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = rootView.findViewById(id);
      if (textView82 == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; a root of any other type fails
      // here with ClassCastException even when every child id was found.
      return new FragmentEssentialContactsBinding((LinearLayout) rootView, buttonsOffCampus,
          buttonsOnCampus, imageView3, imageView32, imageView6, imageView62, imageView9, imageView92,
          layoutAmbulance, layoutEmergency, layoutFire, layoutItServicedesk, layoutPolice,
          layoutServiceCenter, recyclerView, tabLayout, tabOnCampus, textView12, textView122,
          textView2, textView22, textView4, textView42, textView5, textView52, textView7,
          textView72, textView8, textView82);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/textView82, so the exception message names the view in layout terms rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
