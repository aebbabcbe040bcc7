/*
 * Holds typed references to three child views of the layout that inflate loads, under a
 * LinearLayout root. inflate builds the view tree without attaching it, adds it to parent only
 * when asked, then hands it to bind. bind finds clientNoteLayout, clientNoteView and
 * invisibleMileInstructions in that order. It either returns a binding with every field set, or
 * throws a NullPointerException that names the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mibetec.base.ui.views.LinkableTextView;

public final class AddressNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clientNoteLayout;

  @NonNull
  public final LinkableTextView clientNoteView;

  @NonNull
  public final TextView invisibleMileInstructions;

  private AddressNotesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clientNoteLayout, @NonNull LinkableTextView clientNoteView,
      @NonNull TextView invisibleMileInstructions) {
    this.rootView = rootView;
    this.clientNoteLayout = clientNoteLayout;
    this.clientNoteView = clientNoteView;
    this.invisibleMileInstructions = invisibleMileInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressNotesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, and the addView below does
    // the attaching. Inflating with attach set would make the inflater return parent instead of
    // the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_order_details_address_address_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clientNoteLayout;
      LinearLayout clientNoteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientNoteLayout == null) {
        break missingId;
      }

      id = R.id.clientNoteView;
      LinkableTextView clientNoteView = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientNoteView == null) {
        break missingId;
      }

      id = R.id.invisibleMileInstructions;
      TextView invisibleMileInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invisibleMileInstructions == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here even when all three children exist.
      return new AddressNotesBinding((LinearLayout) rootView, clientNoteLayout, clientNoteView,
          invisibleMileInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
