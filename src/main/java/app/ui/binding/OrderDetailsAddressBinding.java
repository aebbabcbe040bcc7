/*
 * Wraps the item_order_details_address_address layout, whose root is itself a ContactView with no
 * bound children, so the binding holds only that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.orders.detail.ContactView;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailsAddressBinding implements ViewBinding {
  @NonNull
  private final ContactView rootView;

  private OrderDetailsAddressBinding(@NonNull ContactView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_address_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsAddressBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, which is not enforced at run time. A null
    // root fails here with the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a ContactView.
    return new OrderDetailsAddressBinding((ContactView) rootView);
  }
}
