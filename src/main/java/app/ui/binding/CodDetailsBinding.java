/*
 * Binds the item_order_details_cod layout, rooted in an ExpandableContainer, to typed fields for
 * its header, expandable extension, details text, instruction views and action buttons. inflate
 * creates the layout and calls bind, which first casts the root into container and then resolves
 * nine children by ID in a fixed order. Any child not found stops the search and raises a
 * NullPointerException carrying that ID's resource name; only a complete set of lookups yields a
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.ListRowView;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

public final class CodDetailsBinding implements ViewBinding {
  private final ExpandableContainer rootView;

  /**
   * The root itself, held a second time under this name; getRoot() returns the same object.
   */
  public final ExpandableContainer container;

  /**
   * Found under the ID detailsTextView, so the field name differs from the ID.
   */
  public final TextView detailsView;

  public final ExpandableLayout extension;

  public final LargeSectionHeaderView header;

  public final ListRowView instructionThreeRow;

  public final LinearLayout instructionsLayout;

  public final FrameLayout paymentInstructionButton;

  public final TextView paymentInstructionHeader;

  public final TextView saveCredentialsButton;

  public final ContactView takePhotoButton;

  private CodDetailsBinding(ExpandableContainer rootView, ExpandableContainer container,
      TextView detailsView, ExpandableLayout extension, LargeSectionHeaderView header,
      ListRowView instructionThreeRow, LinearLayout instructionsLayout,
      FrameLayout paymentInstructionButton, TextView paymentInstructionHeader,
      TextView saveCredentialsButton, ContactView takePhotoButton) {
    this.rootView = rootView;
    this.container = container;
    this.detailsView = detailsView;
    this.extension = extension;
    this.header = header;
    this.instructionThreeRow = instructionThreeRow;
    this.instructionsLayout = instructionsLayout;
    this.paymentInstructionButton = paymentInstructionButton;
    this.paymentInstructionHeader = paymentInstructionHeader;
    this.saveCredentialsButton = saveCredentialsButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  public ExpandableContainer getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater and attaches manually afterwards, so the returned binding always
   * wraps the inflated root, never the parent; with attachToParent true, a null parent fails at
   * addView.
   */
  public static CodDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_cod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is written before every lookup and read only after a break, so the message names the first
   * missing view; for example, a layout lacking both instruction_three and instructions reports
   * instruction_three, since it is checked first.
   */
  public static CodDetailsBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not an ExpandableContainer throws
      // ClassCastException even when every child exists.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = R.id.detailsTextView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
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

      id = R.id.instruction_three;
      ListRowView instructionThreeRow = ViewBindings.findChildViewById(rootView, id);
      if (instructionThreeRow == null) {
        break missingId;
      }

      id = R.id.instructions;
      // Typed as LinearLayout, so a view with this ID but of another type fails the assignment
      // with ClassCastException rather than taking the missing-view path.
      LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.paymentInstructionButton;
      FrameLayout paymentInstructionButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstructionButton == null) {
        break missingId;
      }

      id = R.id.paymentInstructionHeader;
      TextView paymentInstructionHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstructionHeader == null) {
        break missingId;
      }

      id = R.id.saveCredentialsButton;
      TextView saveCredentialsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCredentialsButton == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      ContactView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      return new CodDetailsBinding((ExpandableContainer) rootView, container, detailsView,
          extension, header, instructionThreeRow, instructionsLayout, paymentInstructionButton,
          paymentInstructionHeader, saveCredentialsButton, takePhotoButton);
    }
    // Reached only through a break, never by falling through, because the labelled block ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
