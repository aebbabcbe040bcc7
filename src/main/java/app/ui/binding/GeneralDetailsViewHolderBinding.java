/*
 * Holds typed references to twelve required children of an expandable details layout and to its
 * ExpandableContainer root. inflate builds the layout detached and passes it to bind. bind looks
 * up each child in a fixed order; at the first one not found it stops and throws, naming that
 * child's resource. Every field is final and points into the one view tree that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class GeneralDetailsViewHolderBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final LinkableTextView cargoDescription;

  @NonNull
  public final TextView cargoWeight;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final SmallSectionHeaderView header;

  @NonNull
  public final LinkableTextView matterNote;

  @NonNull
  public final TextView noInfo;

  @NonNull
  public final LinkableTextView note;

  @NonNull
  public final FrameLayout paymentInstructionButton;

  @NonNull
  public final TextView paymentInstructionHeader;

  @NonNull
  public final TextView requaresCar;

  @NonNull
  public final TextView requaresLifting;

  /**
   * Same object as rootView, exposed as a public named field. bind fills it with a second cast of
   * the same root.
   */
  @NonNull
  public final ExpandableContainer root;

  @NonNull
  public final View topDivider;

  private GeneralDetailsViewHolderBinding(@NonNull ExpandableContainer rootView,
      @NonNull LinkableTextView cargoDescription, @NonNull TextView cargoWeight,
      @NonNull ExpandableLayout extension, @NonNull SmallSectionHeaderView header,
      @NonNull LinkableTextView matterNote, @NonNull TextView noInfo, @NonNull LinkableTextView note,
      @NonNull FrameLayout paymentInstructionButton, @NonNull TextView paymentInstructionHeader,
      @NonNull TextView requaresCar, @NonNull TextView requaresLifting,
      @NonNull ExpandableContainer root, @NonNull View topDivider) {
    this.rootView = rootView;
    this.cargoDescription = cargoDescription;
    this.cargoWeight = cargoWeight;
    this.extension = extension;
    this.header = header;
    this.matterNote = matterNote;
    this.noInfo = noInfo;
    this.note = note;
    this.paymentInstructionButton = paymentInstructionButton;
    this.paymentInstructionHeader = paymentInstructionHeader;
    this.requaresCar = requaresCar;
    this.requaresLifting = requaresLifting;
    this.root = root;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralDetailsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that bind
    // receives the inflated view and not the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.general_details_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralDetailsViewHolderBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the code after the
    // block can name it. Reaching the end of the block means every lookup succeeded, and it
    // returns.
    missingId: {
      id = R.id.cargoDescription;
      // findChildViewById checks rootView's children and their descendants, not rootView itself.
      LinkableTextView cargoDescription = ViewBindings.findChildViewById(rootView, id);
      if (cargoDescription == null) {
        break missingId;
      }

      id = R.id.cargoWeight;
      TextView cargoWeight = ViewBindings.findChildViewById(rootView, id);
      if (cargoWeight == null) {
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

      id = R.id.matterNote;
      LinkableTextView matterNote = ViewBindings.findChildViewById(rootView, id);
      if (matterNote == null) {
        break missingId;
      }

      id = R.id.noInfo;
      TextView noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }

      id = R.id.note;
      LinkableTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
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

      id = R.id.requaresCar;
      TextView requaresCar = ViewBindings.findChildViewById(rootView, id);
      if (requaresCar == null) {
        break missingId;
      }

      id = R.id.requaresLifting;
      TextView requaresLifting = ViewBindings.findChildViewById(rootView, id);
      if (requaresLifting == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not an ExpandableContainer, it throws
      // ClassCastException rather than the missing-view error, even when topDivider is also
      // absent.
      ExpandableContainer root = (ExpandableContainer) rootView;

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The same root appears twice: as the private rootView and as the public root.
      return new GeneralDetailsViewHolderBinding((ExpandableContainer) rootView, cargoDescription,
          cargoWeight, extension, header, matterNote, noInfo, note, paymentInstructionButton,
          paymentInstructionHeader, requaresCar, requaresLifting, root, topDivider);
    }
    // Reached only through a break. For example, if cargoDescription is found but cargoWeight is
    // not, id is R.id.cargoWeight here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
