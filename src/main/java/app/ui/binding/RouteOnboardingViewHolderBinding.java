/*
 * Gives typed access to the views of the route_onboarding_view_holder layout: a FrameLayout root
 * holding a help LinearLayout, an ImageView icon and a title TextView. inflate builds the tree
 * unattached and passes its root to bind. bind resolves the three views by id in the order
 * helpButton, iconView, titleView and throws naming the first missing one.
 */
package app.ui.binding;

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
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RouteOnboardingViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout, not a Button, so click handling must be set on the layout itself and
   * button-specific methods are not available.
   */
  @NonNull
  public final LinearLayout helpButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private RouteOnboardingViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout helpButton, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteOnboardingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout root; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.route_onboarding_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteOnboardingViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.helpButton;
      LinearLayout helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type.
      return new RouteOnboardingViewHolderBinding((FrameLayout) rootView, helpButton, iconView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
