/*
 * Binds the taxi home screen layout, a LinearLayout root with buttons, map containers, refresh
 * controls, a switch and an embedded popup. inflate creates the layout and passes its root to
 * bind. bind resolves the children in a fixed order and stops at the first missing one, reporting
 * its resource name. The popup is not stored as a view: its subtree is passed to
 * IconMessageBinding.bind, and the resulting binding is kept, so its title, body, icon and button
 * are reached through the popup field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class TaxiHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activeOrderBtn;

  @NonNull
  public final ImageButton autoAssignBtn;

  @NonNull
  public final TextView courierFullName;

  @NonNull
  public final LinearLayout courierGreetingContainer;

  @NonNull
  public final View dimmer;

  @NonNull
  public final ImageButton focusCourierLocationBtn;

  @NonNull
  public final ConstraintLayout heatMapContainer;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final LinearLayout mapContentModes;

  @NonNull
  public final FragmentContainerView mapWrapperContainer;

  @NonNull
  public final ImageButton messages;

  @NonNull
  public final ImageButton orders;

  @NonNull
  public final View pointer;

  /**
   * Holds a nested binding, not a view; the popup's own children are resolved by
   * IconMessageBinding.bind when this binding is created.
   */
  @NonNull
  public final IconMessageBinding popup;

  @NonNull
  public final ImageButton profile;

  @NonNull
  public final FrameLayout refreshButton;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  /**
   * Held as a FragmentContainerView, like mapWrapperContainer, and looked up the same way as the
   * plain views.
   */
  @NonNull
  public final FragmentContainerView surge;

  @NonNull
  public final SwitchCompat switcher;

  /**
   * Private, so instances come only from bind after every view, including the popup's children,
   * has been resolved.
   */
  private TaxiHomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button activeOrderBtn,
      @NonNull ImageButton autoAssignBtn, @NonNull TextView courierFullName,
      @NonNull LinearLayout courierGreetingContainer, @NonNull View dimmer,
      @NonNull ImageButton focusCourierLocationBtn, @NonNull ConstraintLayout heatMapContainer,
      @NonNull ImageButton help, @NonNull LinearLayout mapContentModes,
      @NonNull FragmentContainerView mapWrapperContainer, @NonNull ImageButton messages,
      @NonNull ImageButton orders, @NonNull View pointer, @NonNull IconMessageBinding popup,
      @NonNull ImageButton profile, @NonNull FrameLayout refreshButton,
      @NonNull AppCompatImageView refreshIcon, @NonNull ProgressBar refreshProgress,
      @NonNull FragmentContainerView surge, @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.activeOrderBtn = activeOrderBtn;
    this.autoAssignBtn = autoAssignBtn;
    this.courierFullName = courierFullName;
    this.courierGreetingContainer = courierGreetingContainer;
    this.dimmer = dimmer;
    this.focusCourierLocationBtn = focusCourierLocationBtn;
    this.heatMapContainer = heatMapContainer;
    this.help = help;
    this.mapContentModes = mapContentModes;
    this.mapWrapperContainer = mapWrapperContainer;
    this.messages = messages;
    this.orders = orders;
    this.pointer = pointer;
    this.popup = popup;
    this.profile = profile;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
    this.surge = surge;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiHomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // Lookups run in declaration order from activeOrderBtn to switcher, each writing id first. The
    // first null result breaks out with id set to that view, so at most one missing view is
    // reported per call.
    missingId: {
      id = R.id.activeOrderBtn;
      Button activeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderBtn == null) {
        break missingId;
      }

      id = R.id.autoAssignBtn;
      ImageButton autoAssignBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoAssignBtn == null) {
        break missingId;
      }

      id = R.id.courierFullName;
      TextView courierFullName = ViewBindings.findChildViewById(rootView, id);
      if (courierFullName == null) {
        break missingId;
      }

      id = R.id.courierGreetingContainer;
      LinearLayout courierGreetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (courierGreetingContainer == null) {
        break missingId;
      }

      id = R.id.dimmer;
      View dimmer = ViewBindings.findChildViewById(rootView, id);
      if (dimmer == null) {
        break missingId;
      }

      id = R.id.focusCourierLocationBtn;
      ImageButton focusCourierLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (focusCourierLocationBtn == null) {
        break missingId;
      }

      id = R.id.heatMapContainer;
      ConstraintLayout heatMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatMapContainer == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.mapContentModes;
      LinearLayout mapContentModes = ViewBindings.findChildViewById(rootView, id);
      if (mapContentModes == null) {
        break missingId;
      }

      id = R.id.mapWrapperContainer;
      FragmentContainerView mapWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapperContainer == null) {
        break missingId;
      }

      id = R.id.messages;
      ImageButton messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.orders;
      ImageButton orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.pointer;
      View pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.popup;
      // Fetched as a plain View because it only serves as the root of the nested popup binding
      // built next.
      View popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }
      // Calls a bind that throws on its own. If the popup view exists but lacks, say, its title,
      // IconMessageBinding.bind throws naming R.id.title, and this method ends there without
      // checking profile or the views after it.
      IconMessageBinding binding_popup = IconMessageBinding.bind(popup);

      id = R.id.profile;
      // Lookups resume after the popup; a failure from here on breaks out to the error path with
      // this method's own id.
      ImageButton profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      FrameLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refreshProgress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.surge;
      // Result cast to FragmentContainerView on assignment; a view of another class under this id
      // throws ClassCastException instead of breaking out.
      FragmentContainerView surge = ViewBindings.findChildViewById(rootView, id);
      if (surge == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups and the nested popup bind succeeded; the root
      // must be a LinearLayout for this cast.
      return new TaxiHomeFragmentBinding((LinearLayout) rootView, activeOrderBtn, autoAssignBtn,
          courierFullName, courierGreetingContainer, dimmer, focusCourierLocationBtn,
          heatMapContainer, help, mapContentModes, mapWrapperContainer, messages, orders, pointer,
          binding_popup, profile, refreshButton, refreshIcon, refreshProgress, surge, switcher);
    }
    // Only reached through a break, so id holds the one missing view in this layout. Failures
    // inside the popup arrive as IconMessageBinding's exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TaxiHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so any parent still supplies layout params; added to the parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.taxi_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
