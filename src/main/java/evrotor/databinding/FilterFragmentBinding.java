/*
 * Wraps the filter_fragment layout, whose root is a FrameLayout, in a typed holder that exposes
 * twelve child views as final public fields. Both inflate overloads build the view tree and then
 * pass it to bind, so a new tree and an existing one go through the same id lookups and the same
 * failure rule. bind finds each view, checks that it exists, and only then calls the private
 * constructor. Once built, the holder never changes and stays tied to the single tree it was bound
 * to.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class FilterFragmentBinding implements ViewBinding {
  /**
   * The root of the bound tree, handed out by getRoot. bind has already cast it to FrameLayout
   * before the constructor receives it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView filterByCategoryBtn;

  @NonNull
  public final LinearLayout filterByCategoryLL;

  @NonNull
  public final TextView filterByDateBtn;

  @NonNull
  public final LinearLayout filterByDateLL;

  @NonNull
  public final TextView filterBySponsorsBtn;

  @NonNull
  public final LinearLayout filterBySponsorsLL;

  @NonNull
  public final ImageView imGE2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView isFilterCategoryTV;

  @NonNull
  public final TextView isFilterDateTV;

  @NonNull
  public final TextView isFilterSponsorsTV;

  /**
   * The constructor is private, so every instance comes from bind, which has already confirmed
   * that each argument is non-null.
   */
  private FilterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filterByCategoryBtn, @NonNull LinearLayout filterByCategoryLL,
      @NonNull TextView filterByDateBtn, @NonNull LinearLayout filterByDateLL,
      @NonNull TextView filterBySponsorsBtn, @NonNull LinearLayout filterBySponsorsLL,
      @NonNull ImageView imGE2, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView isFilterCategoryTV, @NonNull TextView isFilterDateTV,
      @NonNull TextView isFilterSponsorsTV) {
    this.rootView = rootView;
    this.filterByCategoryBtn = filterByCategoryBtn;
    this.filterByCategoryLL = filterByCategoryLL;
    this.filterByDateBtn = filterByDateBtn;
    this.filterByDateLL = filterByDateLL;
    this.filterBySponsorsBtn = filterBySponsorsBtn;
    this.filterBySponsorsLL = filterBySponsorsLL;
    this.imGE2 = imGE2;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.isFilterCategoryTV = isFilterCategoryTV;
    this.isFilterDateTV = isFilterDateTV;
    this.isFilterSponsorsTV = isFilterSponsorsTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so the root gets no layout params from a container and the
    // caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that container, while
    // false stops the inflater from attaching the root itself. Attaching happens only in the
    // explicit addView below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, bind throws, so no half-filled holder can be
    // returned.
    return bind(root);
  }

  @NonNull
  public static FilterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Before each search, the id being looked up is stored in id. For example, if
    // filterByCategoryBtn and filterByCategoryLL are found but filterByDateBtn is not, the break
    // leaves id equal to R.id.filterByDateBtn and the message names that view.
    missingId: {
      id = R.id.filterByCategoryBtn;
      // findViewById searches rootView and all its descendants. The declared local type fixes the
      // generic return type, so a view of another class under this id fails with
      // ClassCastException rather than returning null.
      TextView filterByCategoryBtn = rootView.findViewById(id);
      if (filterByCategoryBtn == null) {
        break missingId;
      }

      id = R.id.filterByCategoryLL;
      LinearLayout filterByCategoryLL = rootView.findViewById(id);
      if (filterByCategoryLL == null) {
        break missingId;
      }

      id = R.id.filterByDateBtn;
      TextView filterByDateBtn = rootView.findViewById(id);
      if (filterByDateBtn == null) {
        break missingId;
      }

      id = R.id.filterByDateLL;
      LinearLayout filterByDateLL = rootView.findViewById(id);
      if (filterByDateLL == null) {
        break missingId;
      }

      id = R.id.filterBySponsorsBtn;
      TextView filterBySponsorsBtn = rootView.findViewById(id);
      if (filterBySponsorsBtn == null) {
        break missingId;
      }

      id = R.id.filterBySponsorsLL;
      LinearLayout filterBySponsorsLL = rootView.findViewById(id);
      if (filterBySponsorsLL == null) {
        break missingId;
      }

      id = R.id.imGE2;
      ImageView imGE2 = rootView.findViewById(id);
      if (imGE2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.isFilterCategoryTV;
      TextView isFilterCategoryTV = rootView.findViewById(id);
      if (isFilterCategoryTV == null) {
        break missingId;
      }

      id = R.id.isFilterDateTV;
      TextView isFilterDateTV = rootView.findViewById(id);
      if (isFilterDateTV == null) {
        break missingId;
      }

      id = R.id.isFilterSponsorsTV;
      TextView isFilterSponsorsTV = rootView.findViewById(id);
      if (isFilterSponsorsTV == null) {
        break missingId;
      }

      // This cast requires the root itself to be a FrameLayout. A root of any other type throws
      // ClassCastException here, and only after all twelve lookups have succeeded.
      return new FilterFragmentBinding((FrameLayout) rootView, filterByCategoryBtn,
          filterByCategoryLL, filterByDateBtn, filterByDateLL, filterBySponsorsBtn,
          filterBySponsorsLL, imGE2, imageView2, imageView3, isFilterCategoryTV, isFilterDateTV,
          isFilterSponsorsTV);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
