/*
 * Same shape as OrderOnMapItemBinding but with a FrameLayout root: one required priceTextView
 * child, resolved by bind after inflate builds the tree. A missing child becomes a
 * NullPointerException carrying the resource name of priceTextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class OrderOnMapItemIndividualEntrepreneurOnlyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView priceTextView;

  private OrderOnMapItemIndividualEntrepreneurOnlyBinding(FrameLayout rootView,
      TextView priceTextView) {
    this.rootView = rootView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOnMapItemIndividualEntrepreneurOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only lends layout params; attaching happens
    // in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_on_map_item_individual_entrepreneur_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderOnMapItemIndividualEntrepreneurOnlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.priceTextView;
      // Returns null instead of throwing when no descendant has this id, so the labeled break
      // below handles the absent case.
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout here; any other root type throws ClassCastException at this
      // cast.
      return new OrderOnMapItemIndividualEntrepreneurOnlyBinding((FrameLayout) rootView,
          priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
