/*
 * Binds orders_list_date_view_holder, whose root is a single TextView. The root and dateView are
 * the same object, so text set through either one reaches that single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;

public final class OrdersListDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateView;

  private OrdersListDateBinding(@NonNull TextView rootView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_list_date_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersListDateBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so this guard gives a null root a clear message
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root itself is the date view, and a root that is not a
    // TextView fails this cast.
    TextView dateView = (TextView) rootView;

    return new OrdersListDateBinding((TextView) rootView, dateView);
  }
}
