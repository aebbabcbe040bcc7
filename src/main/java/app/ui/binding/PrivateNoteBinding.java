/*
 * Binds the private_note_view_holder layout, rooted in an ExpandableContainer, to a notes text
 * view, an expandable extension, a small section header and a top divider. inflate creates the
 * layout and calls bind, which resolves the children by ID and stores the root again as container.
 * It throws a NullPointerException naming the first ID it cannot find.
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
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

public final class PrivateNoteBinding implements ViewBinding {
  private final ExpandableContainer rootView;

  public final TextView clientNotesView;

  /**
   * Refers to the root itself, not to a child view.
   */
  public final ExpandableContainer container;

  public final ExpandableLayout extension;

  public final SmallSectionHeaderView header;

  /**
   * Held as a plain View, so any view type with the topDivider ID satisfies the lookup.
   */
  public final View topDivider;

  private PrivateNoteBinding(ExpandableContainer rootView, TextView clientNotesView,
      ExpandableContainer container, ExpandableLayout extension, SmallSectionHeaderView header,
      View topDivider) {
    this.rootView = rootView;
    this.clientNotesView = clientNotesView;
    this.container = container;
    this.extension = extension;
    this.header = header;
    this.topDivider = topDivider;
  }

  @Override
  public ExpandableContainer getRoot() {
    return rootView;
  }

  /**
   * The root joins parent only when attachToParent is true; otherwise parent is passed only to the
   * inflater and may be null.
   */
  public static PrivateNoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.private_note_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivateNoteBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.clientNotes;
      TextView clientNotesView = ViewBindings.findChildViewById(rootView, id);
      if (clientNotesView == null) {
        break missingId;
      }

      // Cast between lookups: it runs only after clientNotes is found, and a root of another type
      // throws ClassCastException here.
      ExpandableContainer container = (ExpandableContainer) rootView;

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

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new PrivateNoteBinding((ExpandableContainer) rootView, clientNotesView, container,
          extension, header, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
