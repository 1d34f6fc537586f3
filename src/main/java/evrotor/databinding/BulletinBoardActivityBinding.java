/*
 * Wraps a board screen layout holding a ListView and a separate text view under a FrameLayout
 * root. inflate creates the tree and passes it to bind. bind resolves bulletinBoardLV and then
 * noBulletinItemTV, and returns a holder only when both exist.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class BulletinBoardActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView bulletinBoardLV;

  @NonNull
  public final TextView noBulletinItemTV;

  private BulletinBoardActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ListView bulletinBoardLV, @NonNull TextView noBulletinItemTV) {
    this.rootView = rootView;
    this.bulletinBoardLV = bulletinBoardLV;
    this.noBulletinItemTV = noBulletinItemTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinBoardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinBoardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below attaches and needs a non-null
    // parent when asked.
    View root = inflater.inflate(R.layout.bulletin_board_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinBoardActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still set to that view. If the list is missing, the text
    // view is never looked up and the list's id is reported.
    missingId: {
      id = R.id.bulletinBoardLV;
      ListView bulletinBoardLV = rootView.findViewById(id);
      if (bulletinBoardLV == null) {
        break missingId;
      }

      id = R.id.noBulletinItemTV;
      TextView noBulletinItemTV = rootView.findViewById(id);
      if (noBulletinItemTV == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
      return new BulletinBoardActivityBinding((FrameLayout) rootView, bulletinBoardLV,
          noBulletinItemTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
