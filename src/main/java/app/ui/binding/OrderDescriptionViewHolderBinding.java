/*
 * Gives typed access to the views of the order_description_view_holder layout under a LinearLayout
 * root: several text views, expandable containers, a section header, a menu button, a divider and
 * an included payment cell. inflate builds the tree unattached and passes its root to bind. bind
 * resolves eleven children by id in a fixed order and throws naming the first missing one. The
 * payment cell is not stored as a View; PaymentCellBinding.bind wraps it, so its inner views are
 * reached through the nested binding. A returned object always holds every reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class OrderDescriptionViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyoutAdditionText;

  @NonNull
  public final TextView clientNotesText;

  @NonNull
  public final ExpandableContainer courierNoteContainer;

  @NonNull
  public final TextView creditHoldingsText;

  @NonNull
  public final LinkableTextView denyReasonText;

  @NonNull
  public final ExpandableLayout extensionLayout;

  @NonNull
  public final SmallSectionHeaderView header;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final AppCompatTextView orderNameView;

  /**
   * Nested binding built from the view found under R.id.paymentCell. This class only checks that
   * the view exists and leaves its contents to PaymentCellBinding.
   */
  @NonNull
  public final PaymentCellBinding paymentCell;

  /**
   * Typed as plain View, so only View-level properties such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View topDivider;

  private OrderDescriptionViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyoutAdditionText, @NonNull TextView clientNotesText,
      @NonNull ExpandableContainer courierNoteContainer, @NonNull TextView creditHoldingsText,
      @NonNull LinkableTextView denyReasonText, @NonNull ExpandableLayout extensionLayout,
      @NonNull SmallSectionHeaderView header, @NonNull AppCompatImageButton menuButton,
      @NonNull AppCompatTextView orderNameView, @NonNull PaymentCellBinding paymentCell,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.buyoutAdditionText = buyoutAdditionText;
    this.clientNotesText = clientNotesText;
    this.courierNoteContainer = courierNoteContainer;
    this.creditHoldingsText = creditHoldingsText;
    this.denyReasonText = denyReasonText;
    this.extensionLayout = extensionLayout;
    this.header = header;
    this.menuButton = menuButton;
    this.orderNameView = orderNameView;
    this.paymentCell = paymentCell;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDescriptionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_description_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDescriptionViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in the order buyoutAddition, clientNotes, courierNoteContainer,
    // creditHoldings, denyReason, extension, header, menuButton, orderNameView, paymentCell,
    // topDivider. The exception names only the first one that is absent.
    missingId: {
      id = R.id.buyoutAddition;
      TextView buyoutAdditionText = ViewBindings.findChildViewById(rootView, id);
      if (buyoutAdditionText == null) {
        break missingId;
      }

      id = R.id.clientNotes;
      TextView clientNotesText = ViewBindings.findChildViewById(rootView, id);
      if (clientNotesText == null) {
        break missingId;
      }

      id = R.id.courierNoteContainer;
      ExpandableContainer courierNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (courierNoteContainer == null) {
        break missingId;
      }

      id = R.id.creditHoldings;
      TextView creditHoldingsText = ViewBindings.findChildViewById(rootView, id);
      if (creditHoldingsText == null) {
        break missingId;
      }

      id = R.id.denyReason;
      // findChildViewById's generic return takes the declared type LinkableTextView, so a view of
      // another type under R.id.denyReason fails with ClassCastException at this assignment.
      LinkableTextView denyReasonText = ViewBindings.findChildViewById(rootView, id);
      if (denyReasonText == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (extensionLayout == null) {
        break missingId;
      }

      id = R.id.header;
      SmallSectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menuButton;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.orderNameView;
      AppCompatTextView orderNameView = ViewBindings.findChildViewById(rootView, id);
      if (orderNameView == null) {
        break missingId;
      }

      id = R.id.paymentCell;
      // Fetched as plain View because it is handed to PaymentCellBinding.bind rather than stored
      // directly.
      View paymentCell = ViewBindings.findChildViewById(rootView, id);
      if (paymentCell == null) {
        break missingId;
      }
      // The nested binding is built before topDivider is checked, so it is created even when that
      // later lookup fails and the whole bind throws.
      PaymentCellBinding binding_paymentCell = PaymentCellBinding.bind(paymentCell);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other top-level view type throws ClassCastException
      // here.
      return new OrderDescriptionViewHolderBinding((LinearLayout) rootView, buyoutAdditionText,
          clientNotesText, courierNoteContainer, creditHoldingsText, denyReasonText, extensionLayout,
          header, menuButton, orderNameView, binding_paymentCell, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
