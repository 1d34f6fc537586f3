/*
 * Binds the fragment_library_search layout, a FrameLayout whose only required child is a WebView.
 * inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind throws an
 * exception naming the id if the WebView is absent, and otherwise wraps the root and the WebView.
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

/**
 * Library search
 */
public final class FragmentLibrarySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * No settings, client or URL are applied to the WebView here; it stays blank until the code that
   * uses this binding loads something into it.
   */
  @NonNull
  public final WebView webViewLibrarySearch;

  private FragmentLibrarySearchBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webViewLibrarySearch) {
    this.rootView = rootView;
    this.webViewLibrarySearch = webViewLibrarySearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrarySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrarySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_library_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrarySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webViewLibrarySearch;
      WebView webViewLibrarySearch = rootView.findViewById(id);
      if (webViewLibrarySearch == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException at this
      // cast.
      return new FragmentLibrarySearchBinding((FrameLayout) rootView, webViewLibrarySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
