/*
 * Binds the address selection row layout. inflate builds the layout and passes its root to bind.
 * bind finds the index text view and the address text view below that root and wraps them, with
 * the root as a LinearLayout, in one object. Callers that already hold an inflated row can call
 * bind directly.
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

public final class AddressSelectionViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressIndexView;

  @NonNull
  public final TextView addressView;

  private AddressSelectionViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressIndexView, @NonNull TextView addressView) {
    this.rootView = rootView;
    this.addressIndexView = addressIndexView;
    this.addressView = addressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectionViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.addressIndexView;
      TextView addressIndexView = ViewBindings.findChildViewById(rootView, id);
      if (addressIndexView == null) {
        break missingId;
      }

      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new AddressSelectionViewHolderBinding((LinearLayout) rootView, addressIndexView,
          addressView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddressSelectionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching still lets that parent supply layout params
    // for the root; the view is then added by hand. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.address_selection_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
