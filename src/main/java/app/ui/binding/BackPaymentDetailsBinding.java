/*
 * Holds typed references to the views of the item_order_details_back_payment layout. inflate
 * builds that layout and hands its root to bind. bind resolves six child views by ID, reuses the
 * root as container, and builds the binding only when every lookup succeeds. The first missing
 * view stops the search and is reported by resource name in a NullPointerException, so a layout
 * that loses an ID fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

public final class BackPaymentDetailsBinding implements ViewBinding {
  private final ExpandableContainer rootView;

  public final TextView amountView;

  /**
   * Not a looked-up child: bind assigns the root itself, so container and getRoot() are the same
   * object.
   */
  public final ExpandableContainer container;

  public final TextView detailsBodyView;

  public final TextView detailsTitleView;

  public final ExpandableLayout extension;

  public final LargeSectionHeaderView header;

  public final ContactView takePhotoButton;

  private BackPaymentDetailsBinding(ExpandableContainer rootView, TextView amountView,
      ExpandableContainer container, TextView detailsBodyView, TextView detailsTitleView,
      ExpandableLayout extension, LargeSectionHeaderView header, ContactView takePhotoButton) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.container = container;
    this.detailsBodyView = detailsBodyView;
    this.detailsTitleView = detailsTitleView;
    this.extension = extension;
    this.header = header;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  public ExpandableContainer getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards, so the
   * result wraps the inflated root either way; parent must be non-null when attachToParent is
   * true.
   */
  public static BackPaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_back_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a break leaves id naming the missing view; for
   * example, if amount exists but details_body does not, the exception names details_body.
   */
  public static BackPaymentDetailsBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, not with the missing-view
      // exception.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = R.id.details_body;
      TextView detailsBodyView = ViewBindings.findChildViewById(rootView, id);
      if (detailsBodyView == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitleView == null) {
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

      id = R.id.takePhotoButton;
      ContactView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      return new BackPaymentDetailsBinding((ExpandableContainer) rootView, amountView, container,
          detailsBodyView, detailsTitleView, extension, header, takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
