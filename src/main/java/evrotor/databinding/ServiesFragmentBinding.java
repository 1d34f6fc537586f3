/*
 * Binds the servies_fragment layout, whose root is a LinearLayout, to sixteen typed view fields.
 * They form three groups, each with a LinearLayout, a TextView and a call button, two of which
 * also have a new-ticket button, plus title, logo and image views. inflate creates the tree and
 * delegates to bind. bind looks up each id in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names it. Because bind is the only caller of the private
 * constructor, an instance exists only once every lookup has returned a view.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

public final class ServiesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final Button construcionSupportCallBtn;

  @NonNull
  public final LinearLayout construcionSupportLL;

  @NonNull
  public final TextView construcionSupportTV;

  @NonNull
  public final Button itServiceDeskCallBtn;

  @NonNull
  public final LinearLayout itServiceDeskLL;

  @NonNull
  public final Button itServiceDeskNewTicketBtn;

  @NonNull
  public final TextView itServiceDeskTV;

  @NonNull
  public final Button operationsSupportCallBtn;

  @NonNull
  public final LinearLayout operationsSupportLL;

  @NonNull
  public final Button operationsSupportNewTicketBtn;

  @NonNull
  public final TextView operationsSupportTV;

  /**
   * Its layout id is servies_fragmnet_view, not the field name. findViewById also matches the root
   * itself, so this is the same object as getRoot if the root carries that id.
   */
  @NonNull
  public final LinearLayout serviesFragmnetView;

  @NonNull
  public final ImageView titleIV;

  @NonNull
  public final TextView titleTV;

  /**
   * Declared as ImageButton, so a view with this id of another class makes the lookup in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageButton evrotorLogoBtn;

  /**
   * Many parameters share a type, so swapping two Buttons, LinearLayouts or TextViews still
   * compiles but wires the wrong view. Argument order must stay in step with the call in bind.
   */
  private ServiesFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView01,
      @NonNull Button construcionSupportCallBtn, @NonNull LinearLayout construcionSupportLL,
      @NonNull TextView construcionSupportTV, @NonNull Button itServiceDeskCallBtn,
      @NonNull LinearLayout itServiceDeskLL, @NonNull Button itServiceDeskNewTicketBtn,
      @NonNull TextView itServiceDeskTV, @NonNull Button operationsSupportCallBtn,
      @NonNull LinearLayout operationsSupportLL, @NonNull Button operationsSupportNewTicketBtn,
      @NonNull TextView operationsSupportTV, @NonNull LinearLayout serviesFragmnetView,
      @NonNull ImageView titleIV, @NonNull TextView titleTV, @NonNull ImageButton evrotorLogoBtn) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.construcionSupportCallBtn = construcionSupportCallBtn;
    this.construcionSupportLL = construcionSupportLL;
    this.construcionSupportTV = construcionSupportTV;
    this.itServiceDeskCallBtn = itServiceDeskCallBtn;
    this.itServiceDeskLL = itServiceDeskLL;
    this.itServiceDeskNewTicketBtn = itServiceDeskNewTicketBtn;
    this.itServiceDeskTV = itServiceDeskTV;
    this.operationsSupportCallBtn = operationsSupportCallBtn;
    this.operationsSupportLL = operationsSupportLL;
    this.operationsSupportNewTicketBtn = operationsSupportNewTicketBtn;
    this.operationsSupportTV = operationsSupportTV;
    this.serviesFragmnetView = serviesFragmnetView;
    this.titleIV = titleIV;
    this.titleTV = titleTV;
    this.evrotorLogoBtn = evrotorLogoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Passing false keeps the returned view
    // the layout root, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.servies_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported. With both titleIV and evrotorLogoBtn
    // absent, the message names titleIV, because the block is left at the first null.
    missingId: {
      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.construcionSupportCallBtn;
      Button construcionSupportCallBtn = rootView.findViewById(id);
      if (construcionSupportCallBtn == null) {
        break missingId;
      }

      id = R.id.construcionSupportLL;
      LinearLayout construcionSupportLL = rootView.findViewById(id);
      if (construcionSupportLL == null) {
        break missingId;
      }

      id = R.id.construcionSupportTV;
      TextView construcionSupportTV = rootView.findViewById(id);
      if (construcionSupportTV == null) {
        break missingId;
      }

      id = R.id.itServiceDeskCallBtn;
      Button itServiceDeskCallBtn = rootView.findViewById(id);
      if (itServiceDeskCallBtn == null) {
        break missingId;
      }

      id = R.id.itServiceDeskLL;
      LinearLayout itServiceDeskLL = rootView.findViewById(id);
      if (itServiceDeskLL == null) {
        break missingId;
      }

      id = R.id.itServiceDeskNewTicketBtn;
      Button itServiceDeskNewTicketBtn = rootView.findViewById(id);
      if (itServiceDeskNewTicketBtn == null) {
        break missingId;
      }

      id = R.id.itServiceDeskTV;
      TextView itServiceDeskTV = rootView.findViewById(id);
      if (itServiceDeskTV == null) {
        break missingId;
      }

      id = R.id.operationsSupportCallBtn;
      Button operationsSupportCallBtn = rootView.findViewById(id);
      if (operationsSupportCallBtn == null) {
        break missingId;
      }

      id = R.id.operationsSupportLL;
      LinearLayout operationsSupportLL = rootView.findViewById(id);
      if (operationsSupportLL == null) {
        break missingId;
      }

      id = R.id.operationsSupportNewTicketBtn;
      Button operationsSupportNewTicketBtn = rootView.findViewById(id);
      if (operationsSupportNewTicketBtn == null) {
        break missingId;
      }

      id = R.id.operationsSupportTV;
      TextView operationsSupportTV = rootView.findViewById(id);
      if (operationsSupportTV == null) {
        break missingId;
      }

      // The id uses underscores while the local variable and field are camelCase. The R.id name
      // here is what must match the layout.
      id = R.id.servies_fragmnet_view;
      LinearLayout serviesFragmnetView = rootView.findViewById(id);
      if (serviesFragmnetView == null) {
        break missingId;
      }

      id = R.id.titleIV;
      ImageView titleIV = rootView.findViewById(id);
      if (titleIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.evrotorLogoBtn;
      ImageButton evrotorLogoBtn = rootView.findViewById(id);
      if (evrotorLogoBtn == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last check. A different root type throws
      // ClassCastException, not the NullPointerException below.
      return new ServiesFragmentBinding((LinearLayout) rootView, ImageView01,
          construcionSupportCallBtn, construcionSupportLL, construcionSupportTV,
          itServiceDeskCallBtn, itServiceDeskLL, itServiceDeskNewTicketBtn, itServiceDeskTV,
          operationsSupportCallBtn, operationsSupportLL, operationsSupportNewTicketBtn,
          operationsSupportTV, serviesFragmnetView, titleIV, titleTV, evrotorLogoBtn);
    }
    // getResourceName turns the numeric id back into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
