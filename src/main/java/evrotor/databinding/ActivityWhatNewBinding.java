/*
 * Wraps the "what's new" screen layout under a FrameLayout root. It holds two arrow indicators
 * (one an animated GifImageView), a LinearLayout base, a confirmation button, and menu and plus
 * images. inflate creates the tree and hands it to bind. bind resolves all six children by id
 * before building the holder, so every public field is non-null once an instance exists. A missing
 * view is reported by its resource name through a NullPointerException instead of leaving a field
 * null.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

import evrotor.R;

public final class ActivityWhatNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView activityWhatNewArrowAddItem;

  /**
   * Typed GifImageView, so the layout must put that class at this id; any other view type there
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final GifImageView activityWhatNewArrowNew;

  @NonNull
  public final LinearLayout activityWhatNewBaseLayout;

  @NonNull
  public final Button activityWhatNewButtonGotIt;

  @NonNull
  public final ImageView activityWhatNewMenu;

  @NonNull
  public final ImageView activityWhatNewPlus;

  private ActivityWhatNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activityWhatNewArrowAddItem,
      @NonNull GifImageView activityWhatNewArrowNew,
      @NonNull LinearLayout activityWhatNewBaseLayout,
      @NonNull Button activityWhatNewButtonGotIt, @NonNull ImageView activityWhatNewMenu,
      @NonNull ImageView activityWhatNewPlus) {
    this.rootView = rootView;
    this.activityWhatNewArrowAddItem = activityWhatNewArrowAddItem;
    this.activityWhatNewArrowNew = activityWhatNewArrowNew;
    this.activityWhatNewBaseLayout = activityWhatNewBaseLayout;
    this.activityWhatNewButtonGotIt = activityWhatNewButtonGotIt;
    this.activityWhatNewMenu = activityWhatNewMenu;
    this.activityWhatNewPlus = activityWhatNewPlus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only provides layout params. addView
    // below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_what_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still set to that view. Lookups follow field order, so if
    // both the menu and plus images are absent, only the menu's id is reported.
    missingId: {
      id = R.id.activity_what_new_arrow_add_item;
      ImageView activityWhatNewArrowAddItem = rootView.findViewById(id);
      if (activityWhatNewArrowAddItem == null) {
        break missingId;
      }

      id = R.id.activity_what_new_arrow_new;
      GifImageView activityWhatNewArrowNew = rootView.findViewById(id);
      if (activityWhatNewArrowNew == null) {
        break missingId;
      }

      id = R.id.activity_what_new_baseLayout;
      LinearLayout activityWhatNewBaseLayout = rootView.findViewById(id);
      if (activityWhatNewBaseLayout == null) {
        break missingId;
      }

      id = R.id.activity_what_new_button_got_it;
      Button activityWhatNewButtonGotIt = rootView.findViewById(id);
      if (activityWhatNewButtonGotIt == null) {
        break missingId;
      }

      id = R.id.activity_what_new_menu;
      ImageView activityWhatNewMenu = rootView.findViewById(id);
      if (activityWhatNewMenu == null) {
        break missingId;
      }

      id = R.id.activity_what_new_plus;
      ImageView activityWhatNewPlus = rootView.findViewById(id);
      if (activityWhatNewPlus == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a FrameLayout.
      return new ActivityWhatNewBinding((FrameLayout) rootView, activityWhatNewArrowAddItem,
          activityWhatNewArrowNew, activityWhatNewBaseLayout, activityWhatNewButtonGotIt,
          activityWhatNewMenu, activityWhatNewPlus);
    }
    // Converts the failing int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
