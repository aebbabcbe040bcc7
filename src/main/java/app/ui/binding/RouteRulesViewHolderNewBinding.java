/*
 * Binds a layout with a LinearLayout root holding a nested LinearLayout named onlineTimeContainer,
 * two online time texts, a slot duration text and a time interval text. bind resolves all five
 * children in a fixed order and throws on the first absent one, naming it by resource name. The
 * nested container and the texts are exposed as separate fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RouteRulesViewHolderNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout onlineTimeContainer;

  public final TextView onlineTimeTitleView;

  public final TextView onlineTimeValueView;

  public final TextView slotDurationView;

  public final TextView timeIntervalView;

  private RouteRulesViewHolderNewBinding(LinearLayout rootView, LinearLayout onlineTimeContainer,
      TextView onlineTimeTitleView, TextView onlineTimeValueView, TextView slotDurationView,
      TextView timeIntervalView) {
    this.rootView = rootView;
    this.onlineTimeContainer = onlineTimeContainer;
    this.onlineTimeTitleView = onlineTimeTitleView;
    this.onlineTimeValueView = onlineTimeValueView;
    this.slotDurationView = slotDurationView;
    this.timeIntervalView = timeIntervalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRulesViewHolderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent then only provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.route_rules_view_holder_new, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteRulesViewHolderNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.onlineTimeContainer;
      // Lookups search all descendants of the root, not only direct children, so these views may
      // sit at any depth.
      LinearLayout onlineTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeContainer == null) {
        break missingId;
      }

      id = R.id.onlineTimeTitleView;
      TextView onlineTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeTitleView == null) {
        break missingId;
      }

      id = R.id.onlineTimeValueView;
      TextView onlineTimeValueView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeValueView == null) {
        break missingId;
      }

      id = R.id.slotDurationView;
      TextView slotDurationView = ViewBindings.findChildViewById(rootView, id);
      if (slotDurationView == null) {
        break missingId;
      }

      id = R.id.timeIntervalView;
      TextView timeIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new RouteRulesViewHolderNewBinding((LinearLayout) rootView, onlineTimeContainer,
          onlineTimeTitleView, onlineTimeValueView, slotDurationView, timeIntervalView);
    }
    // Example: with only timeIntervalView absent, the four earlier lookups pass and the message
    // names timeIntervalView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
