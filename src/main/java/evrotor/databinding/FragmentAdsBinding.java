/*
 * Holds a screen that lists entries: the fragment_ads layout, with a FrameLayout root, exposes
 * seven filter ImageButtons, their LinearLayout container, a title, an empty TextView and a
 * RecyclerView. Inflating always ends in bind, which checks the views by id in a fixed order and
 * builds the holder only after every view is found. A missing view stops the process with an
 * exception naming it, so code that uses the fields never sees a null.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class FragmentAdsBinding implements ViewBinding {
  /**
   * The root returned by getRoot. Its type is set by the cast at the end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonFilter1;

  @NonNull
  public final ImageButton buttonFilter2;

  @NonNull
  public final ImageButton buttonFilter3;

  @NonNull
  public final ImageButton buttonFilter4;

  @NonNull
  public final ImageButton buttonFilter5;

  @NonNull
  public final ImageButton buttonFilter6;

  @NonNull
  public final ImageButton buttonFilter7;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout fragmentAdsLayoutFilterButtons;

  @NonNull
  public final TextView fragmentAdsTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * Callers reach this constructor only through bind, which has already checked all eleven child
   * views for null.
   */
  private FragmentAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonFilter1,
      @NonNull ImageButton buttonFilter2, @NonNull ImageButton buttonFilter3,
      @NonNull ImageButton buttonFilter4, @NonNull ImageButton buttonFilter5,
      @NonNull ImageButton buttonFilter6, @NonNull ImageButton buttonFilter7,
      @NonNull TextView empty, @NonNull LinearLayout fragmentAdsLayoutFilterButtons,
      @NonNull TextView fragmentAdsTitle, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.buttonFilter1 = buttonFilter1;
    this.buttonFilter2 = buttonFilter2;
    this.buttonFilter3 = buttonFilter3;
    this.buttonFilter4 = buttonFilter4;
    this.buttonFilter5 = buttonFilter5;
    this.buttonFilter6 = buttonFilter6;
    this.buttonFilter7 = buttonFilter7;
    this.empty = empty;
    this.fragmentAdsLayoutFilterButtons = fragmentAdsLayoutFilterButtons;
    this.fragmentAdsTitle = fragmentAdsTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachToRoot stays false so the
    // addView below is the only attach step. Calling this with attachToParent true and a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as a tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run from button_filter_1 to list. If the first six buttons are found but
    // button_filter_7 is absent, id is R.id.button_filter_7 when control leaves the block, and
    // later ids are never searched.
    missingId: {
      id = R.id.button_filter_1;
      // The search covers rootView and its descendants. A view found under this id that is not an
      // ImageButton raises ClassCastException instead of taking the null branch.
      ImageButton buttonFilter1 = rootView.findViewById(id);
      if (buttonFilter1 == null) {
        break missingId;
      }

      id = R.id.button_filter_2;
      ImageButton buttonFilter2 = rootView.findViewById(id);
      if (buttonFilter2 == null) {
        break missingId;
      }

      id = R.id.button_filter_3;
      ImageButton buttonFilter3 = rootView.findViewById(id);
      if (buttonFilter3 == null) {
        break missingId;
      }

      id = R.id.button_filter_4;
      ImageButton buttonFilter4 = rootView.findViewById(id);
      if (buttonFilter4 == null) {
        break missingId;
      }

      id = R.id.button_filter_5;
      ImageButton buttonFilter5 = rootView.findViewById(id);
      if (buttonFilter5 == null) {
        break missingId;
      }

      id = R.id.button_filter_6;
      ImageButton buttonFilter6 = rootView.findViewById(id);
      if (buttonFilter6 == null) {
        break missingId;
      }

      id = R.id.button_filter_7;
      ImageButton buttonFilter7 = rootView.findViewById(id);
      if (buttonFilter7 == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fragment_ads_layout_filter_buttons;
      LinearLayout fragmentAdsLayoutFilterButtons = rootView.findViewById(id);
      if (fragmentAdsLayoutFilterButtons == null) {
        break missingId;
      }

      id = R.id.fragment_ads_title;
      TextView fragmentAdsTitle = rootView.findViewById(id);
      if (fragmentAdsTitle == null) {
        break missingId;
      }

      id = R.id.list;
      // RecyclerView comes from the androidx library, so a view declared with another RecyclerView
      // class under this id would not match this type.
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all eleven lookups succeed. A root of another
      // type throws ClassCastException here.
      return new FragmentAdsBinding((FrameLayout) rootView, buttonFilter1, buttonFilter2,
          buttonFilter3, buttonFilter4, buttonFilter5, buttonFilter6, buttonFilter7, empty,
          fragmentAdsLayoutFilterButtons, fragmentAdsTitle, list);
    }
    // Reached only through a break. The numeric id is converted to its full package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
