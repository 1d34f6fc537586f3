/*
 * Binds one essential_contact_on_campus_item entry: a ConstraintLayout root with call and mail
 * image buttons, a person image with a progress bar, a separator View, and name and title text
 * views. inflate builds the tree from the layout resource and hands its root to bind. bind looks
 * up all seven children in order and throws on the first missing one, naming its resource.
 * Otherwise it passes them to the private constructor. All fields are final, so an instance never
 * changes after bind returns it.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class EssentialContactOnCampusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnMail;

  @NonNull
  public final ImageView imageViewPerson;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so an instance exists only after bind has found every one of the seven children.
   */
  private EssentialContactOnCampusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCall, @NonNull ImageButton btnMail,
      @NonNull ImageView imageViewPerson, @NonNull View line, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewName, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnMail = btnMail;
    this.imageViewPerson = imageViewPerson;
    this.line = line;
    this.progressBar = progressBar;
    this.textViewName = textViewName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssentialContactOnCampusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssentialContactOnCampusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached through addView rather than by the inflater, so the value returned is
    // the entry's root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.essential_contact_on_campus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssentialContactOnCampusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break carries the failing id out of the block. For
    // example, if progressBar is absent, btn_call, btn_mail, imageView_person and line are found
    // and id holds R.id.progressBar. textView_name and textView_title are then never searched.
    missingId: {
      id = R.id.btn_call;
      ImageButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_mail;
      ImageButton btnMail = rootView.findViewById(id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.imageView_person;
      ImageView imageViewPerson = rootView.findViewById(id);
      if (imageViewPerson == null) {
        break missingId;
      }

      // The same R.id.line constant appears in other layouts. Searching only this rootView's tree
      // keeps the lookup to this entry's separator.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // entry's root is not a ConstraintLayout.
      return new EssentialContactOnCampusItemBinding((ConstraintLayout) rootView, btnCall, btnMail,
          imageViewPerson, line, progressBar, textViewName, textViewTitle);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
