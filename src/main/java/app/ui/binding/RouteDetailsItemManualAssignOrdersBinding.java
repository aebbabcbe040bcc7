/*
 * Wraps route_details_item_manual_assign_orders, a LinearLayout root holding a counter TextView
 * and a nested LinearLayout, in typed fields. inflate builds the tree unattached, adds it to the
 * parent when asked and calls bind. bind finds both children by id or throws an error naming the
 * first one missing.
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

public final class RouteDetailsItemManualAssignOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  /**
   * Found by its own id below the root, so it is a different view from getRoot().
   */
  @NonNull
  public final LinearLayout newManualAssignOrdersView;

  private RouteDetailsItemManualAssignOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView counter, @NonNull LinearLayout newManualAssignOrdersView) {
    this.rootView = rootView;
    this.counter = counter;
    this.newManualAssignOrdersView = newManualAssignOrdersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsItemManualAssignOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching is left to the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.route_details_item_manual_assign_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsItemManualAssignOrdersBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // Checked after counter, so it is reported only when counter was found.
      id = R.id.newManualAssignOrdersView;
      LinearLayout newManualAssignOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (newManualAssignOrdersView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new RouteDetailsItemManualAssignOrdersBinding((LinearLayout) rootView, counter,
          newManualAssignOrdersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
