/*
 * Gives typed access to the views of the fragment_fitness_center layout. Inflating goes through
 * bind, which looks up eight child views by id in a fixed order before constructing the binding.
 * If any lookup comes back null, bind stops at that view and throws an exception naming its id, so
 * an instance is never built with a missing view. getRoot hands back the LinearLayout at the top
 * of the tree.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Fitness center
 */
public final class FragmentFitnessCenterBinding implements ViewBinding {
  /**
   * Top of the inflated tree, cast from the View given to bind; every lookup in bind starts from
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * The field name fintessCenterLink and the id fintess_center_link must stay spelled exactly as
   * in the layout, because bind looks up R.id.fintess_center_link and nothing else.
   */
  @NonNull
  public final TextView fintessCenterLink;

  @NonNull
  public final LinearLayout fitnessCenterLayoutCall;

  @NonNull
  public final LinearLayout fitnessCenterLayoutMail;

  @NonNull
  public final LinearLayout fitnessCenterLayoutNavigation;

  /**
   * Nothing here sets an adapter on the ListView, so it shows no rows until the code using this
   * binding supplies one.
   */
  @NonNull
  public final ListView fitnessCenterListNews;

  @NonNull
  public final TextView fitnessCenterOpenHourTitle;

  @NonNull
  public final TextView fitnessCenterTitle;

  /**
   * Reachable only through bind, which passes views it has already checked for null; the argument
   * order in bind's constructor call must match these parameters, because several of them share a
   * type.
   */
  private FragmentFitnessCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull TextView fintessCenterLink, @NonNull LinearLayout fitnessCenterLayoutCall,
      @NonNull LinearLayout fitnessCenterLayoutMail,
      @NonNull LinearLayout fitnessCenterLayoutNavigation,
      @NonNull ListView fitnessCenterListNews, @NonNull TextView fitnessCenterOpenHourTitle,
      @NonNull TextView fitnessCenterTitle) {
    this.rootView = rootView;
    this.empty = empty;
    this.fintessCenterLink = fintessCenterLink;
    this.fitnessCenterLayoutCall = fitnessCenterLayoutCall;
    this.fitnessCenterLayoutMail = fitnessCenterLayoutMail;
    this.fitnessCenterLayoutNavigation = fitnessCenterLayoutNavigation;
    this.fitnessCenterListNews = fitnessCenterListNews;
    this.fitnessCenterOpenHourTitle = fitnessCenterOpenHourTitle;
    this.fitnessCenterTitle = fitnessCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off, so the returned view is the layout's own root even when
    // parent is given; parent then only supplies layout params, and the attach step below adds the
    // view separately.
    View root = inflater.inflate(R.layout.fragment_fitness_center, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed; for
    // example, a layout without fitness_center_list_news breaks at the sixth lookup with that id.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fintess_center_link;
      TextView fintessCenterLink = rootView.findViewById(id);
      if (fintessCenterLink == null) {
        break missingId;
      }

      id = R.id.fitness_center_layout_call;
      LinearLayout fitnessCenterLayoutCall = rootView.findViewById(id);
      if (fitnessCenterLayoutCall == null) {
        break missingId;
      }

      id = R.id.fitness_center_layout_mail;
      LinearLayout fitnessCenterLayoutMail = rootView.findViewById(id);
      if (fitnessCenterLayoutMail == null) {
        break missingId;
      }

      id = R.id.fitness_center_layout_navigation;
      LinearLayout fitnessCenterLayoutNavigation = rootView.findViewById(id);
      if (fitnessCenterLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.fitness_center_list_news;
      ListView fitnessCenterListNews = rootView.findViewById(id);
      if (fitnessCenterListNews == null) {
        break missingId;
      }

      id = R.id.fitness_center_open_hour_title;
      TextView fitnessCenterOpenHourTitle = rootView.findViewById(id);
      if (fitnessCenterOpenHourTitle == null) {
        break missingId;
      }

      id = R.id.fitness_center_title;
      TextView fitnessCenterTitle = rootView.findViewById(id);
      if (fitnessCenterTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other type fails
      // here with ClassCastException.
      return new FragmentFitnessCenterBinding((LinearLayout) rootView, empty, fintessCenterLink,
          fitnessCenterLayoutCall, fitnessCenterLayoutMail, fitnessCenterLayoutNavigation,
          fitnessCenterListNews, fitnessCenterOpenHourTitle, fitnessCenterTitle);
    }
    // Converts the failing id to its resource name so the thrown message says which layout view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
