/*
 * Binds a layout with an ExpandableContainer root holding a LargeSectionHeaderView, a GridLayout
 * of details, an ExpandableLayout, a hint and two text buttons. inflate builds the tree and hands
 * it to bind, which resolves six children by id in constructor order and stops at the first one
 * missing. The root doubles as the container field, so both refer to the same ExpandableContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

public final class OrderInformationItemCommissionBinding implements ViewBinding {
  private final ExpandableContainer rootView;

  public final TextView addBankCardButton;

  public final GridLayout details;

  public final ExpandableLayout extension;

  public final LargeSectionHeaderView header;

  public final TextView hint;

  public final TextView paymentOptionsButton;

  /**
   * Same object as rootView; it is never looked up among the children.
   */
  public final ExpandableContainer container;

  private OrderInformationItemCommissionBinding(ExpandableContainer rootView,
      TextView addBankCardButton, GridLayout details, ExpandableLayout extension,
      LargeSectionHeaderView header, TextView hint, TextView paymentOptionsButton,
      ExpandableContainer container) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.details = details;
    this.extension = extension;
    this.header = header;
    this.hint = hint;
    this.paymentOptionsButton = paymentOptionsButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInformationItemCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view; attaching is done by the branch below.
    View root = inflater.inflate(R.layout.order_information_item_comission, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInformationItemCommissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor parameters, so the reported id is the
      // earliest missing one in that list.
      id = R.id.addBankCardButton;
      TextView addBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.details;
      GridLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.header;
      LargeSectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.paymentOptionsButton;
      TextView paymentOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsButton == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself; a root of another type throws
      // ClassCastException here.
      ExpandableContainer container = (ExpandableContainer) rootView;

      return new OrderInformationItemCommissionBinding((ExpandableContainer) rootView,
          addBankCardButton, details, extension, header, hint, paymentOptionsButton, container);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
