/*
 * Wraps a layout whose root is itself a ContactView and which exposes no child views, so the
 * binding holds only that root. inflate creates it detached, attaches it on request and calls
 * bind, which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.orders.detail.ContactView;

import androidx.viewbinding.ViewBinding;

public final class ClientContactBinding implements ViewBinding {
  @NonNull
  private final ContactView rootView;

  private ClientContactBinding(@NonNull ContactView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_address_client_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientContactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ClientContactBinding((ContactView) rootView);
  }
}
