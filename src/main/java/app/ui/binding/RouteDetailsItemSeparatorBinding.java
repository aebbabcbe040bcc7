/*
 * Wraps the route_details_item_separator layout, which has no bound children, so the binding
 * carries only its root View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class RouteDetailsItemSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RouteDetailsItemSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_details_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsItemSeparatorBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation. The root is kept as a plain
    // View with no cast, so any view type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RouteDetailsItemSeparatorBinding(rootView);
  }
}
