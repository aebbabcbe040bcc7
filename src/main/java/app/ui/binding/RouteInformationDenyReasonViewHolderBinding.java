/*
 * Binds a list-item layout whose FrameLayout root holds one required LinkableTextView for a deny
 * reason. inflate builds the item detached, attaches it on request and hands it to bind. bind
 * looks up the one child and throws with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class RouteInformationDenyReasonViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkableTextView denyReasonView;

  private RouteInformationDenyReasonViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull LinkableTextView denyReasonView) {
    this.rootView = rootView;
    this.denyReasonView = denyReasonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteInformationDenyReasonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, so bind gets the inflated view. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.route_information_deny_reason_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteInformationDenyReasonViewHolderBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // There is one lookup, so a break always leaves id at R.id.denyReasonView.
    missingId: {
      id = R.id.denyReasonView;
      LinkableTextView denyReasonView = ViewBindings.findChildViewById(rootView, id);
      if (denyReasonView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child lookup succeeds.
      return new RouteInformationDenyReasonViewHolderBinding((FrameLayout) rootView, denyReasonView);
    }
    // The thrown message can only name denyReasonView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
