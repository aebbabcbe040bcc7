/*
 * Collects nineteen child views of a ConstraintLayout-rooted order item into public final fields,
 * so callers reach each one directly instead of searching the tree. inflate loads the layout
 * unattached, attaches it only when attachToParent is true and passes the root to bind. bind walks
 * the nineteen ids in alphabetical order of field name, keeping the current id in one variable,
 * and throws a NullPointerException naming the first missing child. Otherwise it builds the
 * binding with every field non-null. Its nine fields shared with the batch-item binding match that
 * binding's fields in name and type, and it adds others such as denyReasonView, flex and dimView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.delivery.korea.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mibetec.base.ui.views.LinkableTextView;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressesContainer;

  /**
   * Declared as plain View, so any view type at this id satisfies the field; only its presence is
   * checked.
   */
  @NonNull
  public final View bottomPaddingView;

  @NonNull
  public final TextView buyoutView;

  /**
   * Typed as LinkableTextView, so the layout must place that class, or a subclass of it, at this
   * id.
   */
  @NonNull
  public final LinkableTextView denyReasonView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final View dimView;

  @NonNull
  public final FrameLayout earningsContainer;

  @NonNull
  public final TextView earningsView;

  @NonNull
  public final FlexboxLayout flex;

  @NonNull
  public final TextView holdingView;

  @NonNull
  public final TextView houseToHouseView;

  @NonNull
  public final ConstraintLayout mainInfoContainer;

  @NonNull
  public final TextView motoboxView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView orderIdView;

  @NonNull
  public final CheckBox selectedCheckbox;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView transportTypeIconView;

  private OrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressesContainer, @NonNull View bottomPaddingView,
      @NonNull TextView buyoutView, @NonNull LinkableTextView denyReasonView,
      @NonNull LinearLayout detailsContainer, @NonNull View dimView,
      @NonNull FrameLayout earningsContainer, @NonNull TextView earningsView,
      @NonNull FlexboxLayout flex, @NonNull TextView holdingView,
      @NonNull TextView houseToHouseView, @NonNull ConstraintLayout mainInfoContainer,
      @NonNull TextView motoboxView, @NonNull TextView noteView, @NonNull TextView orderIdView,
      @NonNull CheckBox selectedCheckbox, @NonNull TextView summaryView, @NonNull TextView timeView,
      @NonNull ImageView transportTypeIconView) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.bottomPaddingView = bottomPaddingView;
    this.buyoutView = buyoutView;
    this.denyReasonView = denyReasonView;
    this.detailsContainer = detailsContainer;
    this.dimView = dimView;
    this.earningsContainer = earningsContainer;
    this.earningsView = earningsView;
    this.flex = flex;
    this.holdingView = holdingView;
    this.houseToHouseView = houseToHouseView;
    this.mainInfoContainer = mainInfoContainer;
    this.motoboxView = motoboxView;
    this.noteView = noteView;
    this.orderIdView = orderIdView;
    this.selectedCheckbox = selectedCheckbox;
    this.summaryView = summaryView;
    this.timeView = timeView;
    this.transportTypeIconView = transportTypeIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value equal to the inflated root. With attach set, the
    // inflater would return parent, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.orders_list_order_view_holder, parent, false);
    // When true, the root is added as parent's last child, using the layout params the inflater
    // took from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Stepping through the ids in this fixed order makes the error predictable. With noteView and
    // timeView both absent, id still holds noteView's id at the break, since noteView is checked
    // fourteenth and timeView eighteenth.
    missingId: {
      id = R.id.addressesContainer;
      LinearLayout addressesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.bottomPaddingView;
      // There is no cast here: the result is used as a plain View, so unlike the typed lookups
      // this one can fail only by being absent.
      View bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.buyoutView;
      TextView buyoutView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyoutView == null) {
        break missingId;
      }

      id = R.id.denyReasonView;
      LinkableTextView denyReasonView = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (denyReasonView == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.dimView;
      // Like bottomPaddingView, dimView accepts any view type.
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.earningsContainer;
      FrameLayout earningsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (earningsContainer == null) {
        break missingId;
      }

      id = R.id.earningsView;
      TextView earningsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }

      id = R.id.flex;
      // flex must be a FlexboxLayout from the flexbox library; a different view type at this id
      // throws ClassCastException instead of the missing-view error.
      FlexboxLayout flex = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flex == null) {
        break missingId;
      }

      id = R.id.holdingView;
      TextView holdingView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (holdingView == null) {
        break missingId;
      }

      id = R.id.houseToHouseView;
      TextView houseToHouseView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (houseToHouseView == null) {
        break missingId;
      }

      id = R.id.mainInfoContainer;
      ConstraintLayout mainInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainInfoContainer == null) {
        break missingId;
      }

      id = R.id.motoboxView;
      TextView motoboxView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (motoboxView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.orderIdView;
      TextView orderIdView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = R.id.selectedCheckbox;
      CheckBox selectedCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.transportTypeIconView;
      ImageView transportTypeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transportTypeIconView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views, so every public field is non-null.
      // The unchecked cast of rootView still throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new OrderItemBinding((ConstraintLayout) rootView, addressesContainer,
          bottomPaddingView, buyoutView, denyReasonView, detailsContainer, dimView,
          earningsContainer, earningsView, flex, holdingView, houseToHouseView, mainInfoContainer,
          motoboxView, noteView, orderIdView, selectedCheckbox, summaryView, timeView,
          transportTypeIconView);
    }
    // Only a break reaches this line. id then holds the first missing view's id, which
    // getResourceName expands into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
