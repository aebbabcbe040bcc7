/*
 * Gives typed access to the two TextViews of the route_information_plate_view_holder layout under
 * a FrameLayout root. inflate builds the tree unattached and passes its root to bind, which
 * resolves both views by id and throws naming the first missing one.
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

public final class RouteInformationPlateViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.textTextView; the field name drops the View suffix of the id.
   */
  @NonNull
  public final TextView textText;

  /**
   * Resolved from R.id.titleTextView.
   */
  @NonNull
  public final TextView titleText;

  private RouteInformationPlateViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.textText = textText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteInformationPlateViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_information_plate_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteInformationPlateViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // textTextView is looked up before titleTextView, so if both are absent the message names
    // textTextView.
    missingId: {
      id = R.id.textTextView;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout root is another type.
      return new RouteInformationPlateViewHolderBinding((FrameLayout) rootView, textText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
