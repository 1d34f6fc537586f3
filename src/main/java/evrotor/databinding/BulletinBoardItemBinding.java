/*
 * Wraps a row layout under a LinearLayout root with date and title text views, a details view and
 * an image. inflate builds the tree and hands it to bind, which resolves the four children in
 * field order. The holder exists only when all four are present; otherwise the first missing id is
 * reported.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class BulletinBoardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTV;

  /**
   * Typed WebView, not TextView, so it takes content through WebView calls such as loadData rather
   * than setText.
   */
  @NonNull
  public final WebView detailsTV;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView titleTV;

  private BulletinBoardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTV,
      @NonNull WebView detailsTV, @NonNull ImageView imageView2, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.detailsTV = detailsTV;
    this.imageView2 = imageView2;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bulletin_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinBoardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null lookup breaks out with id still set to that view. For example, if dateTV exists
    // but detailsTV does not, id is R.id.detailsTV and the image and title are never looked up.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = rootView.findViewById(id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.detailsTV;
      WebView detailsTV = rootView.findViewById(id);
      if (detailsTV == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new BulletinBoardItemBinding((LinearLayout) rootView, dateTV, detailsTV, imageView2,
          titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
