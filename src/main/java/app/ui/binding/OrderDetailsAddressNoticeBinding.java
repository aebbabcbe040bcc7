/*
 * Binds the item_order_details_address_notice layout, a LinearLayout root with a hint text view
 * and a main text view. inflate always inflates detached, optionally adds the root to the parent,
 * and then calls bind. bind finds hintTextView and then mainTextView by id, and either returns a
 * binding with both set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class OrderDetailsAddressNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView mainTextView;

  private OrderDetailsAddressNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTextView, @NonNull TextView mainTextView) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.mainTextView = mainTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsAddressNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters, and the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_order_details_address_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsAddressNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass, so a missing child is reported before a
      // wrong root type.
      return new OrderDetailsAddressNoticeBinding((LinearLayout) rootView, hintTextView,
          mainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
