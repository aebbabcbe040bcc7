/*
 * Binds a list-item layout whose LinearLayout root holds one required text view for a route end
 * time. inflate builds the layout detached, attaches it when asked and passes it to bind. bind
 * looks that child up and throws with its resource name if it is absent.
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

public final class RouteFinishTimeViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeEndTimeTextView;

  private RouteFinishTimeViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView routeEndTimeTextView) {
    this.rootView = rootView;
    this.routeEndTimeTextView = routeEndTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteFinishTimeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, so bind receives the inflated root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.route_finish_time_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteFinishTimeViewHolderBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // With only one child, a break always leaves id at R.id.routeEndTimeTextView.
    missingId: {
      id = R.id.routeEndTimeTextView;
      TextView routeEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeEndTimeTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once the child has been found.
      return new RouteFinishTimeViewHolderBinding((LinearLayout) rootView, routeEndTimeTextView);
    }
    // The message names routeEndTimeTextView, the only ID this block can fail on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
