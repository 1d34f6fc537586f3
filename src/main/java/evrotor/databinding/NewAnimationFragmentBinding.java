/*
 * Binds the new_animation_fragment layout, a FrameLayout root holding a single GifImageView. bind
 * looks that view up once and throws a NullPointerException naming its ID if it is absent, so
 * gifImageView is always set on a returned binding.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

import evrotor.R;

public final class NewAnimationFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView gifImageView;

  private NewAnimationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView gifImageView) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root. When attachToParent is true
    // the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_animation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAnimationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gifImageView;
      GifImageView gifImageView = rootView.findViewById(id);
      if (gifImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new NewAnimationFragmentBinding((FrameLayout) rootView, gifImageView);
    }
    // Only one lookup can fail, so the message always names gifImageView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
