/*
 * Wraps a layout whose only required child is a WebView under a FrameLayout root. inflate builds
 * the tree and can attach it to a parent. bind then either returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class ActivityWistrartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewWistarts;

  private ActivityWistrartBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webViewWistarts) {
    this.rootView = rootView;
    this.webViewWistarts = webViewWistarts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWistrartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWistrartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wistrart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWistrartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the break path runs only when web_view_wistarts is absent, so that is
    // the only name the exception can carry.
    missingId: {
      id = R.id.web_view_wistarts;
      WebView webViewWistarts = rootView.findViewById(id);
      if (webViewWistarts == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ActivityWistrartBinding((FrameLayout) rootView, webViewWistarts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
