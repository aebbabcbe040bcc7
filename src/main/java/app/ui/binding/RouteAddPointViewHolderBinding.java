/*
 * Binds the route_add_point_view_holder layout, a LinearLayout root with an add point container
 * and its title text. inflate builds the layout detached, adds it to the parent only when
 * attachToParent is true, and hands the root to bind. bind checks addPointContainer and then
 * addPointTitleView, and either returns a binding with both set or throws a NullPointerException
 * carrying the missing id's resource name.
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

public final class RouteAddPointViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, separate from the root LinearLayout even though both have the same type.
   */
  @NonNull
  public final LinearLayout addPointContainer;

  @NonNull
  public final TextView addPointTitleView;

  private RouteAddPointViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPointContainer, @NonNull TextView addPointTitleView) {
    this.rootView = rootView;
    this.addPointContainer = addPointContainer;
    this.addPointTitleView = addPointTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteAddPointViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_add_point_view_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteAddPointViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addPointContainer;
      LinearLayout addPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPointContainer == null) {
        break missingId;
      }

      id = R.id.addPointTitleView;
      TextView addPointTitleView = ViewBindings.findChildViewById(rootView, id);
      if (addPointTitleView == null) {
        break missingId;
      }

      return new RouteAddPointViewHolderBinding((LinearLayout) rootView, addPointContainer,
          addPointTitleView);
    }
    // Runs only after a failed lookup; id names addPointTitleView if the container was found but
    // the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
