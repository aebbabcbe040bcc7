/*
 * Binds the route empty-message row: title, subtitle and description TextViews under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind checks the three ids in the
 * order description, subtitle, title, and builds the binding only when all are present. The first
 * missing id becomes a NullPointerException whose message holds that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouteEmptyMessageViewHolderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView descriptionTextView;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  private RouteEmptyMessageViewHolderBinding(ConstraintLayout rootView,
      TextView descriptionTextView, TextView subtitleTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteEmptyMessageViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.route_empty_message_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteEmptyMessageViewHolderBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      // Order affects only the report. If both descriptionTextView and titleTextView are missing,
      // the message names descriptionTextView.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast is unchecked and assumes a ConstraintLayout root; any other root throws
      // ClassCastException once the three lookups pass.
      return new RouteEmptyMessageViewHolderBinding((ConstraintLayout) rootView,
          descriptionTextView, subtitleTextView, titleTextView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
