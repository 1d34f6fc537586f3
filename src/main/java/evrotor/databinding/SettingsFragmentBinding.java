/*
 * Gives the settings_fragment layout typed handles. The views form four groups, each made of a
 * LinearLayout, a TextView and a ToggleButton, and the binding only stores them without reading
 * any toggle state. Both inflate overloads build the tree and pass its root to bind, which fetches
 * the ids in field order and throws at the first missing one.
 */
package evrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evrotor.R;

/**
 * Typed handles to the twelve views of the settings_fragment layout, four of them ToggleButtons,
 * under a FrameLayout root. Only bind creates instances, and every field is then non-null.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bulletingBoardNotificationsLL;

  @NonNull
  public final TextView bulletingBoardTV;

  @NonNull
  public final ToggleButton bullteingBoardNotificationTB;

  @NonNull
  public final LinearLayout eventNotificationLL;

  @NonNull
  public final ToggleButton eventNotificationTB;

  @NonNull
  public final TextView eventNotificationsTV;

  @NonNull
  public final ToggleButton systemHealthNotificationTB;

  @NonNull
  public final LinearLayout systemHealthNotificationsLL;

  @NonNull
  public final TextView systemHealthTV;

  @NonNull
  public final LinearLayout tutorialLL;

  @NonNull
  public final ToggleButton tutorialTB;

  @NonNull
  public final TextView viewTutorialsTV;

  /**
   * Several parameters share a type, so swapping two ToggleButtons or two TextViews compiles yet
   * wires the wrong view. Argument order must match the call in bind.
   */
  private SettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bulletingBoardNotificationsLL, @NonNull TextView bulletingBoardTV,
      @NonNull ToggleButton bullteingBoardNotificationTB, @NonNull LinearLayout eventNotificationLL,
      @NonNull ToggleButton eventNotificationTB, @NonNull TextView eventNotificationsTV,
      @NonNull ToggleButton systemHealthNotificationTB,
      @NonNull LinearLayout systemHealthNotificationsLL, @NonNull TextView systemHealthTV,
      @NonNull LinearLayout tutorialLL, @NonNull ToggleButton tutorialTB,
      @NonNull TextView viewTutorialsTV) {
    this.rootView = rootView;
    this.bulletingBoardNotificationsLL = bulletingBoardNotificationsLL;
    this.bulletingBoardTV = bulletingBoardTV;
    this.bullteingBoardNotificationTB = bullteingBoardNotificationTB;
    this.eventNotificationLL = eventNotificationLL;
    this.eventNotificationTB = eventNotificationTB;
    this.eventNotificationsTV = eventNotificationsTV;
    this.systemHealthNotificationTB = systemHealthNotificationTB;
    this.systemHealthNotificationsLL = systemHealthNotificationsLL;
    this.systemHealthTV = systemHealthTV;
    this.tutorialLL = tutorialLL;
    this.tutorialTB = tutorialTB;
    this.viewTutorialsTV = viewTutorialsTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. addView
    // attaches it afterwards and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and the first null breaks out with id still set. For
    // example, a layout without tutorialLL yields a message naming tutorialLL even if tutorialTB
    // and view_tutorialsTV are also absent.
    missingId: {
      id = R.id.bulletingBoardNotificationsLL;
      LinearLayout bulletingBoardNotificationsLL = rootView.findViewById(id);
      if (bulletingBoardNotificationsLL == null) {
        break missingId;
      }

      id = R.id.bulleting_boardTV;
      TextView bulletingBoardTV = rootView.findViewById(id);
      if (bulletingBoardTV == null) {
        break missingId;
      }

      id = R.id.bullteingBoardNotificationTB;
      ToggleButton bullteingBoardNotificationTB = rootView.findViewById(id);
      if (bullteingBoardNotificationTB == null) {
        break missingId;
      }

      id = R.id.eventNotificationLL;
      LinearLayout eventNotificationLL = rootView.findViewById(id);
      if (eventNotificationLL == null) {
        break missingId;
      }

      id = R.id.eventNotificationTB;
      // The generic findViewById casts on assignment, so a view with this id that is not a
      // ToggleButton throws ClassCastException here rather than reaching the null check.
      ToggleButton eventNotificationTB = rootView.findViewById(id);
      if (eventNotificationTB == null) {
        break missingId;
      }

      id = R.id.event_notificationsTV;
      TextView eventNotificationsTV = rootView.findViewById(id);
      if (eventNotificationsTV == null) {
        break missingId;
      }

      id = R.id.systemHealthNotificationTB;
      ToggleButton systemHealthNotificationTB = rootView.findViewById(id);
      if (systemHealthNotificationTB == null) {
        break missingId;
      }

      id = R.id.systemHealthNotificationsLL;
      LinearLayout systemHealthNotificationsLL = rootView.findViewById(id);
      if (systemHealthNotificationsLL == null) {
        break missingId;
      }

      // The underscored ids system_healthTV, bulleting_boardTV, event_notificationsTV and
      // view_tutorialsTV map to camelCase fields. Renaming one in the layout means changing its
      // R.id reference here.
      id = R.id.system_healthTV;
      TextView systemHealthTV = rootView.findViewById(id);
      if (systemHealthTV == null) {
        break missingId;
      }

      id = R.id.tutorialLL;
      LinearLayout tutorialLL = rootView.findViewById(id);
      if (tutorialLL == null) {
        break missingId;
      }

      id = R.id.tutorialTB;
      ToggleButton tutorialTB = rootView.findViewById(id);
      if (tutorialTB == null) {
        break missingId;
      }

      id = R.id.view_tutorialsTV;
      TextView viewTutorialsTV = rootView.findViewById(id);
      if (viewTutorialsTV == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step and throws ClassCastException for any other root
      // type.
      return new SettingsFragmentBinding((FrameLayout) rootView, bulletingBoardNotificationsLL,
          bulletingBoardTV, bullteingBoardNotificationTB, eventNotificationLL, eventNotificationTB,
          eventNotificationsTV, systemHealthNotificationTB, systemHealthNotificationsLL,
          systemHealthTV, tutorialLL, tutorialTB, viewTutorialsTV);
    }
    // The resource name is package-qualified, so the message identifies exactly which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
