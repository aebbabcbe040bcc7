/*
 * Gives typed access to the order_on_map_item_self_employed_only layout: inflate builds the view
 * tree and passes its root to bind, which finds the one price text view under a FrameLayout root
 * and stores both in an immutable holder. If the layout lacks that view, bind throws instead of
 * returning a partial binding.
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

/** Views of R.layout.order_on_map_item_self_employed_only. */
public final class OrderOnMapItemSelfEmployedOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView priceTextView;

  private OrderOnMapItemSelfEmployedOnlyBinding(@NonNull FrameLayout rootView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOnMapItemSelfEmployedOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderOnMapItemSelfEmployedOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params can size the root, and
    // addView attaches it afterwards; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.order_on_map_item_self_employed_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderOnMapItemSelfEmployedOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      return new OrderOnMapItemSelfEmployedOnlyBinding((FrameLayout) rootView, priceTextView);
    }
    // This point is reached only through the break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
