/*
 * Binds the fragment_images_pager layout: a close Button, a page indicator and a ViewPager inside
 * a FrameLayout root. inflate always goes through bind, which checks the three ids in order and
 * throws on the first one it cannot find. Only a complete set of views produces a binding, and
 * getRoot returns the FrameLayout.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import evrotor.R;

/**
 * Images pager
 */
public final class FragmentImagesPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeBtn;

  /**
   * PageIndicatorView comes from the com.rd library; nothing in this class connects it to pager,
   * so linking the two is left to the code that uses this binding.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ViewPager pager;

  private FragmentImagesPagerBinding(@NonNull FrameLayout rootView, @NonNull Button closeBtn,
      @NonNull PageIndicatorView indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's FrameLayout root and bind can cast
    // it; attaching is handled separately afterwards.
    View root = inflater.inflate(R.layout.fragment_images_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new FragmentImagesPagerBinding((FrameLayout) rootView, closeBtn, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
