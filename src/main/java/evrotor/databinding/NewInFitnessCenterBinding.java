/*
 * Binds the new_in_fitness_center layout: a LinearLayout root with date, details and title
 * TextViews, whose underscored resource IDs map to camel-case fields. Both inflate overloads end
 * in bind, which looks up the three views in that order and throws naming the first one missing,
 * so a returned binding holds all three.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class NewInFitnessCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newInFitnessCenterDate;

  @NonNull
  public final TextView newInFitnessCenterDetails;

  @NonNull
  public final TextView newInFitnessCenterTitle;

  private NewInFitnessCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newInFitnessCenterDate, @NonNull TextView newInFitnessCenterDetails,
      @NonNull TextView newInFitnessCenterTitle) {
    this.rootView = rootView;
    this.newInFitnessCenterDate = newInFitnessCenterDate;
    this.newInFitnessCenterDetails = newInFitnessCenterDetails;
    this.newInFitnessCenterTitle = newInFitnessCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInFitnessCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInFitnessCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the result for bind. Attaching is done
    // afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_in_fitness_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInFitnessCenterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress: a missing details view exits with id at
    // R.id.new_in_fitness_center_details, even though the date view was found.
    int id;
    missingId: {
      id = R.id.new_in_fitness_center_date;
      TextView newInFitnessCenterDate = rootView.findViewById(id);
      if (newInFitnessCenterDate == null) {
        break missingId;
      }

      id = R.id.new_in_fitness_center_details;
      TextView newInFitnessCenterDetails = rootView.findViewById(id);
      if (newInFitnessCenterDetails == null) {
        break missingId;
      }

      id = R.id.new_in_fitness_center_title;
      TextView newInFitnessCenterTitle = rootView.findViewById(id);
      if (newInFitnessCenterTitle == null) {
        break missingId;
      }

      // All three views exist; the root must also be a LinearLayout or this cast throws
      // ClassCastException.
      return new NewInFitnessCenterBinding((LinearLayout) rootView, newInFitnessCenterDate,
          newInFitnessCenterDetails, newInFitnessCenterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
