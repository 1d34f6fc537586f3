/*
 * Binds the maps_activity layout: a ConstraintLayout root holding a search EditText with its clear
 * button and container, a ListView of locations, a ProgressBar, a MapView and an included bar.
 * bind looks up the seven child views in order, wraps the included bar in its own
 * BarWithTitleBinding, and takes mainLayout as the root itself. The first view found missing stops
 * binding with a NullPointerException naming its ID.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mapbox.mapboxsdk.maps.MapView;

import evrotor.R;

public final class MapsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearSearchTextBtn;

  /**
   * Nested binding for the view with ID include, built by BarWithTitleBinding.bind from that view
   * rather than kept as a plain View reference.
   */
  @NonNull
  public final BarWithTitleBinding include;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText locationSearchET;

  @NonNull
  public final LinearLayout locationSearchLL;

  @NonNull
  public final ListView locationsLV;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MapView mapView;

  private MapsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearSearchTextBtn, @NonNull BarWithTitleBinding include,
      @NonNull ProgressBar loading, @NonNull EditText locationSearchET,
      @NonNull LinearLayout locationSearchLL, @NonNull ListView locationsLV,
      @NonNull ConstraintLayout mainLayout, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.clearSearchTextBtn = clearSearchTextBtn;
    this.include = include;
    this.loading = loading;
    this.locationSearchET = locationSearchET;
    this.locationSearchLL = locationSearchLL;
    this.locationsLV = locationsLV;
    this.mainLayout = mainLayout;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind, while parent supplies layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.maps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearSearchTextBtn;
      Button clearSearchTextBtn = rootView.findViewById(id);
      if (clearSearchTextBtn == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View and checked only for presence; the typed views inside it are
      // resolved by BarWithTitleBinding.bind on the next line.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      BarWithTitleBinding binding_include = BarWithTitleBinding.bind(include);

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locationSearchET;
      EditText locationSearchET = rootView.findViewById(id);
      if (locationSearchET == null) {
        break missingId;
      }

      id = R.id.locationSearchLL;
      LinearLayout locationSearchLL = rootView.findViewById(id);
      if (locationSearchLL == null) {
        break missingId;
      }

      id = R.id.locationsLV;
      ListView locationsLV = rootView.findViewById(id);
      if (locationsLV == null) {
        break missingId;
      }

      // mainLayout is the root cast again, not a lookup, so id still holds R.id.locationsLV here.
      // A root of another type fails with ClassCastException before mapView is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      return new MapsActivityBinding((ConstraintLayout) rootView, clearSearchTextBtn,
          binding_include, loading, locationSearchET, locationSearchLL, locationsLV, mainLayout,
          mapView);
    }
    // id names whichever of the seven looked-up views was absent: for example, R.id.mapView if
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
