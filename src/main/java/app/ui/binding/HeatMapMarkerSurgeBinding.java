/*
 * Binds the heat-map surge marker layout, a FrameLayout root holding one text view named
 * coefficient. inflate creates the layout and passes its root to bind. bind looks up that single
 * child and either wraps it with the root or throws naming the missing id.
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

public final class HeatMapMarkerSurgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coefficient;

  private HeatMapMarkerSurgeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView coefficient) {
    this.rootView = rootView;
    this.coefficient = coefficient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatMapMarkerSurgeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.coefficient;
      // Finds the text view by id below the root. A null result means the layout has no such view,
      // and control jumps to the error path with id still set.
      TextView coefficient = ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException for any other root
      // type.
      return new HeatMapMarkerSurgeBinding((FrameLayout) rootView, coefficient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeatMapMarkerSurgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added through
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.heat_map_marker_surge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
