/*
 * Gives typed access to the orders_list_contract_header_view_holder layout: an image button and
 * five text views under a LinearLayout root. inflate creates the tree and calls bind. bind finds
 * each child in a fixed order, stops at the first missing one and reports its id; otherwise it
 * passes all of them to the private constructor. Fields are set once there and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrdersListContractHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contractDetailsButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView shiftIntervalView;

  @NonNull
  public final TextView shiftOrdersView;

  @NonNull
  public final TextView shiftPaymentTitleView;

  @NonNull
  public final TextView shiftPaymentValueView;

  /**
   * Private. bind is the only caller, and it has null-checked every child view first.
   */
  private OrdersListContractHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contractDetailsButton, @NonNull TextView dateTextView,
      @NonNull TextView shiftIntervalView, @NonNull TextView shiftOrdersView,
      @NonNull TextView shiftPaymentTitleView, @NonNull TextView shiftPaymentValueView) {
    this.rootView = rootView;
    this.contractDetailsButton = contractDetailsButton;
    this.dateTextView = dateTextView;
    this.shiftIntervalView = shiftIntervalView;
    this.shiftOrdersView = shiftOrdersView;
    this.shiftPaymentTitleView = shiftPaymentTitleView;
    this.shiftPaymentValueView = shiftPaymentValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListContractHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. Attachment is left to the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.orders_list_contract_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersListContractHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The order is contractDetailsButton, dateTextView, the shift interval, orders and payment
    // title views, then shiftPaymentValueView. For example, with dateTextView absent the checks
    // stop at the second lookup, and the message ends in :id/dateTextView whatever else is absent.
    missingId: {
      id = R.id.contractDetailsButton;
      ImageView contractDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.shiftIntervalView;
      TextView shiftIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (shiftIntervalView == null) {
        break missingId;
      }

      id = R.id.shiftOrdersView;
      TextView shiftOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (shiftOrdersView == null) {
        break missingId;
      }

      id = R.id.shiftPaymentTitleView;
      TextView shiftPaymentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (shiftPaymentTitleView == null) {
        break missingId;
      }

      id = R.id.shiftPaymentValueView;
      TextView shiftPaymentValueView = ViewBindings.findChildViewById(rootView, id);
      if (shiftPaymentValueView == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null. The cast of the root to LinearLayout
      // fails with ClassCastException if the layout root has another type.
      return new OrdersListContractHeaderBinding((LinearLayout) rootView, contractDetailsButton,
          dateTextView, shiftIntervalView, shiftOrdersView, shiftPaymentTitleView,
          shiftPaymentValueView);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is not in the resources
    // this view sees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
