/*
 * Binds the timeslots_list_item_slot layout, a FrameLayout root with ten required child views for
 * a time slot's texts, icons, status area and tags. inflate builds the layout detached, adds it to
 * the parent only when attachToParent is true, and passes the root to bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first missing one, so
 * a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.google.android.flexbox.FlexboxLayout;

public final class TimeslotsListItemSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView costTextView;

  @NonNull
  public final TextView geoKeyPointNameView;

  @NonNull
  public final TextView intervalTextView;

  /**
   * If the view carrying this id is not a FlexboxLayout, the assignment in bind fails with
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final FlexboxLayout slotInfoView;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final FrameLayout statusIconBackgroundView;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout tags;

  @NonNull
  public final ImageView transportTypeView;

  private TimeslotsListItemSlotBinding(@NonNull FrameLayout rootView,
      @NonNull TextView costTextView, @NonNull TextView geoKeyPointNameView,
      @NonNull TextView intervalTextView, @NonNull FlexboxLayout slotInfoView,
      @NonNull ConstraintLayout statusContainer, @NonNull FrameLayout statusIconBackgroundView,
      @NonNull ImageView statusIconView, @NonNull TextView statusTextView,
      @NonNull LinearLayout tags, @NonNull ImageView transportTypeView) {
    this.rootView = rootView;
    this.costTextView = costTextView;
    this.geoKeyPointNameView = geoKeyPointNameView;
    this.intervalTextView = intervalTextView;
    this.slotInfoView = slotInfoView;
    this.statusContainer = statusContainer;
    this.statusIconBackgroundView = statusIconBackgroundView;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.tags = tags;
    this.transportTypeView = transportTypeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsListItemSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FrameLayout root as the returned view, so bind can cast it.
    View root = inflater.inflate(R.layout.timeslots_list_item_slot, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsListItemSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the fields. The first failure ends the block, and later ids
      // are never checked.
      id = R.id.costTextView;
      TextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.geoKeyPointNameView;
      TextView geoKeyPointNameView = ViewBindings.findChildViewById(rootView, id);
      if (geoKeyPointNameView == null) {
        break missingId;
      }

      id = R.id.intervalTextView;
      TextView intervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextView == null) {
        break missingId;
      }

      id = R.id.slotInfoView;
      FlexboxLayout slotInfoView = ViewBindings.findChildViewById(rootView, id);
      if (slotInfoView == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under the root, so nesting the status views inside
      // statusContainer does not change how they are found.
      id = R.id.statusContainer;
      ConstraintLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusIconBackgroundView;
      FrameLayout statusIconBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconBackgroundView == null) {
        break missingId;
      }

      id = R.id.statusIconView;
      ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.transportTypeView;
      ImageView transportTypeView = ViewBindings.findChildViewById(rootView, id);
      if (transportTypeView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all ten children were
      // found.
      return new TimeslotsListItemSlotBinding((FrameLayout) rootView, costTextView,
          geoKeyPointNameView, intervalTextView, slotInfoView, statusContainer,
          statusIconBackgroundView, statusIconView, statusTextView, tags, transportTypeView);
    }
    // For example, if the first nine views are found but transportTypeView is absent, id still
    // holds R.id.transportTypeView and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
