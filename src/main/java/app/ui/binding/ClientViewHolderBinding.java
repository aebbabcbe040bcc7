/*
 * Binds the client_view_holder layout to typed fields. inflate creates the layout and passes its
 * root to bind, which finds the contact, extension and header children by ID in that order and
 * uses the root itself as container. The first child not found ends the search, and its resource
 * name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

public final class ClientViewHolderBinding implements ViewBinding {
  private final ExpandableContainer rootView;

  public final ContactView contact;

  public final ExpandableLayout extension;

  public final SmallSectionHeaderView header;

  /**
   * Same object as the root; bind fills it by casting rootView rather than by an ID lookup.
   */
  public final ExpandableContainer container;

  private ClientViewHolderBinding(ExpandableContainer rootView, ContactView contact,
      ExpandableLayout extension, SmallSectionHeaderView header, ExpandableContainer container) {
    this.rootView = rootView;
    this.contact = contact;
    this.extension = extension;
    this.header = header;
    this.container = container;
  }

  @Override
  public ExpandableContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only on request, so parent may be null unless
   * attachToParent is true.
   */
  public static ClientViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ExpandableContainer comes after the three lookups, so a layout missing a child
   * reports that ID before a wrong root type could raise ClassCastException.
   */
  public static ClientViewHolderBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contact;
      ContactView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.header;
      SmallSectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      ExpandableContainer container = (ExpandableContainer) rootView;

      return new ClientViewHolderBinding((ExpandableContainer) rootView, contact, extension,
          header, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
