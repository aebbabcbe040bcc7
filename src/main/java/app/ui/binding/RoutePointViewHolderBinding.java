/*
 * Binds a row built on a ConstraintLayout root with eight required children: two plain views, two
 * icons and four text fields. inflate inflates the row and defers to bind, which looks each child
 * up by id in constructor order and gives up at the first absent one. Two of the children are
 * typed only as View, so callers get no widget-specific methods on them without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RoutePointViewHolderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id.
   */
  public final View addressColorView;

  public final TextView addressView;

  public final ImageView arrowView;

  public final ImageView deliveryStatusIcon;

  public final TextView orderIdView;

  public final TextView payView;

  public final TextView timeView;

  /**
   * Also a plain View, so any widget type under this id satisfies bind.
   */
  public final View topDelimeter;

  private RoutePointViewHolderBinding(ConstraintLayout rootView, View addressColorView,
      TextView addressView, ImageView arrowView, ImageView deliveryStatusIcon,
      TextView orderIdView, TextView payView, TextView timeView, View topDelimeter) {
    this.rootView = rootView;
    this.addressColorView = addressColorView;
    this.addressView = addressView;
    this.arrowView = arrowView;
    this.deliveryStatusIcon = deliveryStatusIcon;
    this.orderIdView = orderIdView;
    this.payView = payView;
    this.timeView = timeView;
    this.topDelimeter = topDelimeter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePointViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached; when attachToParent is true it is added to parent, which then
    // must not be null.
    View root = inflater.inflate(R.layout.route_point_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePointViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressColorView;
      View addressColorView = ViewBindings.findChildViewById(rootView, id);
      if (addressColorView == null) {
        break missingId;
      }

      id = R.id.addressView;
      // The result is assigned to TextView with no instanceof check, so a child of another class
      // under this id throws ClassCastException instead of taking the missing path.
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.deliveryStatusIcon;
      ImageView deliveryStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusIcon == null) {
        break missingId;
      }

      id = R.id.orderIdView;
      TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = R.id.payView;
      TextView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.topDelimeter;
      View topDelimeter = ViewBindings.findChildViewById(rootView, id);
      if (topDelimeter == null) {
        break missingId;
      }

      // Example: if arrowView and payView are both absent, the checks stop at arrowView, the third
      // lookup, and the message names it alone.
      return new RoutePointViewHolderBinding((ConstraintLayout) rootView, addressColorView, addressView, arrowView, deliveryStatusIcon, orderIdView, payView, timeView, topDelimeter);
    }
    // getResourceName resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
