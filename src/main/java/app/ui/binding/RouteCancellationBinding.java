/*
 * Binds the route_cancellation_view_holder layout, whose LinearLayout root must contain a
 * routeCancelTextView child. inflate creates the layout, and bind wraps it, throwing a
 * NullPointerException with the resource name when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RouteCancellationBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under the ID routeCancelTextView.
   */
  public final TextView routeCancelView;

  private RouteCancellationBinding(LinearLayout rootView, TextView routeCancelView) {
    this.rootView = rootView;
    this.routeCancelView = routeCancelView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Added to parent by hand only when attachToParent is true, which then needs a non-null parent.
   */
  public static RouteCancellationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_cancellation_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteCancellationBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.routeCancelTextView;
      TextView routeCancelView = ViewBindings.findChildViewById(rootView, id);
      if (routeCancelView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child check.
      return new RouteCancellationBinding((LinearLayout) rootView, routeCancelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
