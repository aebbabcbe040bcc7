/*
 * Binds the contract_confirmation_view_holder layout. inflate creates it, and bind checks for its
 * one required child, messageView, before wrapping the LinearLayout root; a missing child raises a
 * NullPointerException naming its ID.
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

public final class ContractConfirmationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView messageView;

  private ContractConfirmationBinding(LinearLayout rootView, TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent manually only when attachToParent is true, so parent may be null
   * otherwise.
   */
  public static ContractConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_confirmation_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContractConfirmationBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Casting the root happens last, so a missing messageView is reported before a
      // non-LinearLayout root would throw ClassCastException.
      return new ContractConfirmationBinding((LinearLayout) rootView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
