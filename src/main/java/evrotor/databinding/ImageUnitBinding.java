/*
 * Binds image_unit, a FrameLayout root holding an ImageView and a ProgressBar, exposed as final
 * fields. inflate creates the tree without attaching, optionally adds it to parent, and passes it
 * to bind, which checks for the image first and then the progress bar, throwing
 * NullPointerException naming the first one absent.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class ImageUnitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar imageProgressBar;

  private ImageUnitBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar imageProgressBar) {
    this.rootView = rootView;
    this.image = image;
    this.imageProgressBar = imageProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Checked after the image, so this id is reported only when the image was found.
      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = rootView.findViewById(id);
      if (imageProgressBar == null) {
        break missingId;
      }

      // Both lookups have succeeded; the cast fails with ClassCastException if the layout's root
      // is not a FrameLayout.
      return new ImageUnitBinding((FrameLayout) rootView, image, imageProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
