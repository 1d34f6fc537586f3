/*
 * Wraps the walking-navigation screen layout. It keeps typed references to the map, the maneuver
 * banner, the trip progress card and view, the recenter, route-overview and sound buttons, and a
 * stop image, all under a ConstraintLayout root. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves every child by id before calling the private constructor, so an
 * instance never has a missing view. All fields are final and set once, so callers reach the views
 * only through the returned instance.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mapbox.maps.MapView;
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.maps.camera.view.MapboxRecenterButton;
import com.mapbox.navigation.ui.maps.camera.view.MapboxRouteOverviewButton;
import com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.voice.view.MapboxSoundButton;

import evrotor.R;

public final class ActivityNewWalkingNavigationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed ConstraintLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapboxManeuverView maneuverView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapboxRecenterButton recenter;

  @NonNull
  public final MapboxRouteOverviewButton routeOverview;

  @NonNull
  public final MapboxSoundButton soundButton;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final CardView tripProgressCard;

  @NonNull
  public final MapboxTripProgressView tripProgressView;

  private ActivityNewWalkingNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapboxManeuverView maneuverView, @NonNull MapView mapView,
      @NonNull MapboxRecenterButton recenter, @NonNull MapboxRouteOverviewButton routeOverview,
      @NonNull MapboxSoundButton soundButton, @NonNull ImageView stop,
      @NonNull CardView tripProgressCard, @NonNull MapboxTripProgressView tripProgressView) {
    this.rootView = rootView;
    this.maneuverView = maneuverView;
    this.mapView = mapView;
    this.recenter = recenter;
    this.routeOverview = routeOverview;
    this.soundButton = soundButton;
    this.stop = stop;
    this.tripProgressCard = tripProgressCard;
    this.tripProgressView = tripProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWalkingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWalkingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout params.
    // The addView below attaches instead, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_new_walking_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWalkingNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that view's id.
    // Lookups run from maneuverView to tripProgressView, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.maneuverView;
      MapboxManeuverView maneuverView = rootView.findViewById(id);
      if (maneuverView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recenter;
      MapboxRecenterButton recenter = rootView.findViewById(id);
      if (recenter == null) {
        break missingId;
      }

      id = R.id.routeOverview;
      MapboxRouteOverviewButton routeOverview = rootView.findViewById(id);
      if (routeOverview == null) {
        break missingId;
      }

      id = R.id.soundButton;
      MapboxSoundButton soundButton = rootView.findViewById(id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageView stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tripProgressCard;
      CardView tripProgressCard = rootView.findViewById(id);
      if (tripProgressCard == null) {
        break missingId;
      }

      id = R.id.tripProgressView;
      MapboxTripProgressView tripProgressView = rootView.findViewById(id);
      if (tripProgressView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityNewWalkingNavigationBinding((ConstraintLayout) rootView, maneuverView,
          mapView, recenter, routeOverview, soundButton, stop, tripProgressCard, tripProgressView);
    }
    // getResourceName turns the int id into its "package:type/entry" name, so the message names
    // the view rather than a number. For example, if only mapView is absent, id is R.id.mapView
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
