/*
 * Holds direct references to the views of an address row layout, found once so later updates need
 * no tree searches. inflate creates the layout and passes its root to bind. bind looks up each
 * required child in a fixed order, stops at the first one absent and reports it by resource name,
 * and otherwise builds the holder. The root view is stored twice: as the private rootView that
 * getRoot returns and as the public frameContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.MetroTextView;

public final class AddressViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clientOrderIdCaption;

  @NonNull
  public final TextView deleteMark;

  @NonNull
  public final RecyclerView details;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final ExpandableContainer expandableContainer;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView metroDistanceView;

  @NonNull
  public final MetroTextView metroTextView;

  @NonNull
  public final LinearLayout packagesContainer;

  @NonNull
  public final TextView pointIndex;

  /**
   * Same object as rootView, because bind fills both from the one root view, so changes through
   * either field reach the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout sectionHeaderLayout;

  /**
   * Private, so instances come only from bind, and every argument is a view already resolved from
   * one layout tree.
   */
  private AddressViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView clientOrderIdCaption, @NonNull TextView deleteMark,
      @NonNull RecyclerView details, @NonNull View divider, @NonNull ImageView expandArrow,
      @NonNull ExpandableContainer expandableContainer, @NonNull ExpandableLayout extension,
      @NonNull RelativeLayout header, @NonNull TextView metroDistanceView,
      @NonNull MetroTextView metroTextView, @NonNull LinearLayout packagesContainer,
      @NonNull TextView pointIndex, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout sectionHeaderLayout) {
    this.rootView = rootView;
    this.clientOrderIdCaption = clientOrderIdCaption;
    this.deleteMark = deleteMark;
    this.details = details;
    this.divider = divider;
    this.expandArrow = expandArrow;
    this.expandableContainer = expandableContainer;
    this.extension = extension;
    this.header = header;
    this.metroDistanceView = metroDistanceView;
    this.metroTextView = metroTextView;
    this.packagesContainer = packagesContainer;
    this.pointIndex = pointIndex;
    this.frameContainer = frameContainer;
    this.sectionHeaderLayout = sectionHeaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // Each step writes id before its lookup, and a null result breaks out with id still holding
    // that view's id. Example: if header is missing, the first seven lookups succeed, and the
    // eighth breaks with id equal to R.id.header, so the message names header.
    missingId: {
      id = R.id.clientOrderIdCaption;
      TextView clientOrderIdCaption = ViewBindings.findChildViewById(rootView, id);
      if (clientOrderIdCaption == null) {
        break missingId;
      }

      id = R.id.deleteMark;
      TextView deleteMark = ViewBindings.findChildViewById(rootView, id);
      if (deleteMark == null) {
        break missingId;
      }

      id = R.id.details;
      // The lookup's result is cast to the declared type on assignment. A view of an incompatible
      // class under this id therefore fails with ClassCastException and never reaches the null
      // check.
      RecyclerView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.expandableContainer;
      ExpandableContainer expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.metroDistanceView;
      TextView metroDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (metroDistanceView == null) {
        break missingId;
      }

      id = R.id.metroTextView;
      MetroTextView metroTextView = ViewBindings.findChildViewById(rootView, id);
      if (metroTextView == null) {
        break missingId;
      }

      id = R.id.packagesContainer;
      LinearLayout packagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (packagesContainer == null) {
        break missingId;
      }

      id = R.id.pointIndex;
      TextView pointIndex = ViewBindings.findChildViewById(rootView, id);
      if (pointIndex == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes the container. id keeps its previous value, which
      // does no harm because this step cannot break out of the block.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.sectionHeaderLayout;
      LinearLayout sectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast to FrameLayout, so a
      // layout whose root has another type fails here instead of producing a holder.
      return new AddressViewHolderBinding((FrameLayout) rootView, clientOrderIdCaption, deleteMark,
          details, divider, expandArrow, expandableContainer, extension, header, metroDistanceView,
          metroTextView, packagesContainer, pointIndex, frameContainer, sectionHeaderLayout);
    }
    // Only reached through a break, so id names exactly one missing view: the first one in lookup
    // order. Any later views that are also missing are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddressViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without attaching the view. The view is added
    // only when attachToParent is true, and that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.address_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
