/*
 * Gives typed access to the single WebView of the service_desk_activity layout, whose root must be
 * a FrameLayout. The inflate overloads build the view tree and pass it to bind, which throws,
 * naming the id, if the WebView is absent.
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

public final class ServiceDeskActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewServiceDesk;

  private ServiceDeskActivityBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webViewServiceDesk) {
    this.rootView = rootView;
    this.webViewServiceDesk = webViewServiceDesk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDeskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDeskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the new root rather than parent. addView does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.service_desk_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDeskActivityBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labelled block is the exit path: break skips the constructor and
    // falls through to the throw.
    missingId: {
      id = R.id.webViewServiceDesk;
      WebView webViewServiceDesk = rootView.findViewById(id);
      if (webViewServiceDesk == null) {
        break missingId;
      }

      return new ServiceDeskActivityBinding((FrameLayout) rootView, webViewServiceDesk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
