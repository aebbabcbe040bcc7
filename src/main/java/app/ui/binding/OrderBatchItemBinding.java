/*
 * Exposes nine child views of a list item rooted in a ConstraintLayout as public final fields,
 * among them containers, text views, a checkbox and an icon. inflate produces the root without
 * attaching it, adds it to parent only on request and delegates to bind. bind resolves the
 * children in alphabetical order of field name. It throws a NullPointerException naming the first
 * one it cannot find, so a partly filled binding is never returned.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderBatchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressesContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final FrameLayout earningsContainer;

  @NonNull
  public final TextView earningsView;

  @NonNull
  public final ConstraintLayout mainInfoContainer;

  @NonNull
  public final CheckBox selectedCheckbox;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView transportTypeIconView;

  private OrderBatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressesContainer, @NonNull LinearLayout detailsContainer,
      @NonNull FrameLayout earningsContainer, @NonNull TextView earningsView,
      @NonNull ConstraintLayout mainInfoContainer, @NonNull CheckBox selectedCheckbox,
      @NonNull TextView summaryView, @NonNull TextView timeView,
      @NonNull ImageView transportTypeIconView) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.detailsContainer = detailsContainer;
    this.earningsContainer = earningsContainer;
    this.earningsView = earningsView;
    this.mainInfoContainer = mainInfoContainer;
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
  public static OrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. Attaching inside the
    // inflater would make it return parent, which bind would then search and cast instead of the
    // item root.
    View root = inflater.inflate(R.layout.orders_list_order_batch_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBatchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so after a break id names the view that failed.
    // For example, if earningsView and timeView are both absent, the exception names earningsView
    // because it is checked fourth, before timeView.
    missingId: {
      id = R.id.addressesContainer;
      LinearLayout addressesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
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

      id = R.id.mainInfoContainer;
      // A child with this id must itself be a ConstraintLayout; any other type throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout mainInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainInfoContainer == null) {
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

      // All nine lookups have succeeded. rootView is cast without a check, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new OrderBatchItemBinding((ConstraintLayout) rootView, addressesContainer,
          detailsContainer, earningsContainer, earningsView, mainInfoContainer, selectedCheckbox,
          summaryView, timeView, transportTypeIconView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
