/*
 * Wraps a layout whose only kept view is its root, held as a plain View. bind does no child
 * lookups and accepts any view type, so it throws only when the root is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class OrdersListContractFooterViewHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OrdersListContractFooterViewHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListContractFooterViewHolderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check throws a
    // NullPointerException naming rootView rather than building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrdersListContractFooterViewHolderBinding(rootView);
  }

  @NonNull
  public static OrdersListContractFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent can still provide layout params; it is
    // attached by hand afterward when attachToParent is true.
    View root = inflater.inflate(R.layout.orders_list_contract_footer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
