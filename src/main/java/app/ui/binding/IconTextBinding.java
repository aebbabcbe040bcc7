/*
 * Wraps a layout whose whole tree is one IconTextView root, with no child fields to look up.
 * inflate builds it without attaching it, adds it to parent only when attachToParent is true, and
 * passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.orders.detail.IconTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final IconTextView rootView;

  private IconTextBinding(@NonNull IconTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_address_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IconTextBinding((IconTextView) rootView);
  }
}
