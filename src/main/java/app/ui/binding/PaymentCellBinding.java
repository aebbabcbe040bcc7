/*
 * Binds seven child views of a PaymentCell, a custom view that is itself the root. This class
 * offers only bind and has no inflate, so the caller must already hold the PaymentCell view. bind
 * looks up the children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.orders.PaymentCell;

public final class PaymentCellBinding implements ViewBinding {
  /**
   * Typed as PaymentCell, so getRoot returns the custom view without a cast at the call site.
   */
  @NonNull
  private final PaymentCell rootView;

  @NonNull
  public final TableLayout extendedInfo;

  @NonNull
  public final FrameLayout hintFrameLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView paymentTypeView;

  @NonNull
  public final LinearLayout simpleCell;

  @NonNull
  public final LinearLayout simpleCellContainer;

  @NonNull
  public final TextView valueView;

  private PaymentCellBinding(@NonNull PaymentCell rootView, @NonNull TableLayout extendedInfo,
      @NonNull FrameLayout hintFrameLayout, @NonNull ImageView iconView,
      @NonNull TextView paymentTypeView, @NonNull LinearLayout simpleCell,
      @NonNull LinearLayout simpleCellContainer, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.extendedInfo = extendedInfo;
    this.hintFrameLayout = hintFrameLayout;
    this.iconView = iconView;
    this.paymentTypeView = paymentTypeView;
    this.simpleCell = simpleCell;
    this.simpleCellContainer = simpleCellContainer;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public PaymentCell getRoot() {
    return rootView;
  }

  /**
   * Lookups search below rootView. Passing a view that is not the PaymentCell itself either fails
   * a lookup or, if all seven children are found, fails the final cast with ClassCastException.
   */
  @NonNull
  public static PaymentCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extendedInfo;
      TableLayout extendedInfo = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfo == null) {
        break missingId;
      }

      id = R.id.hintFrameLayout;
      FrameLayout hintFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintFrameLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.paymentTypeView;
      TextView paymentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeView == null) {
        break missingId;
      }

      // simpleCell and simpleCellContainer are separate ids, and this bind requires both, so a
      // layout lacking either one cannot be bound.
      id = R.id.simpleCell;
      LinearLayout simpleCell = ViewBindings.findChildViewById(rootView, id);
      if (simpleCell == null) {
        break missingId;
      }

      id = R.id.simpleCellContainer;
      LinearLayout simpleCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleCellContainer == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new PaymentCellBinding((PaymentCell) rootView, extendedInfo, hintFrameLayout, iconView,
          paymentTypeView, simpleCell, simpleCellContainer, valueView);
    }
    // id holds whichever lookup failed; for example, it is R.id.valueView when the first six views
    // are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
