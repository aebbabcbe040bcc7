/*
 * Wraps the order_detail_view_holder layout, whose root is a DetailItemView, so rootView and
 * detailItemView refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

import ru.mibetec.base.formatter.templates.DetailItemView;

public final class OrderDetailViewHolderBinding implements ViewBinding {
  @NonNull
  private final DetailItemView rootView;

  @NonNull
  public final DetailItemView detailItemView;

  private OrderDetailViewHolderBinding(@NonNull DetailItemView rootView,
      @NonNull DetailItemView detailItemView) {
    this.rootView = rootView;
    this.detailItemView = detailItemView;
  }

  @Override
  @NonNull
  public DetailItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the DetailItemView root itself rather than parent.
    View root = inflater.inflate(R.layout.order_detail_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind searches no ids. It throws NullPointerException with message rootView on null, and the
   * cast to DetailItemView throws ClassCastException if the layout root is any other view type.
   */
  @NonNull
  public static OrderDetailViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DetailItemView detailItemView = (DetailItemView) rootView;

    return new OrderDetailViewHolderBinding((DetailItemView) rootView, detailItemView);
  }
}
