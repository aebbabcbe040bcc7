/*
 * Binds a FrameLayout root that wraps a single ContactView. inflate builds the tree and calls
 * bind, which requires the contact child and reports its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.orders.detail.ContactView;

public final class ShowRouteViewHolderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ContactView contact;

  private ShowRouteViewHolderBinding(FrameLayout rootView, ContactView contact) {
    this.rootView = rootView;
    this.contact = contact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRouteViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; if attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.show_route_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRouteViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.contact;
      // The result is assigned as ContactView without a type check, so a different view class
      // under this id throws ClassCastException rather than taking the missing path.
      ContactView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      return new ShowRouteViewHolderBinding((FrameLayout) rootView, contact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
