/*
 * Binds the pending_actions_view_holder layout to an image and three text views. inflate creates
 * the layout and passes its root to bind, which looks up each child by ID in order and builds the
 * binding only if all four are present. Otherwise, the resource name of the first missing ID is
 * put into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class PendingActionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView noInternetImageView;

  public final TextView retryView;

  public final TextView subtitleView;

  public final TextView titleView;

  private PendingActionsBinding(ConstraintLayout rootView, ImageView noInternetImageView,
      TextView retryView, TextView subtitleView, TextView titleView) {
    this.rootView = rootView;
    this.noInternetImageView = noInternetImageView;
    this.retryView = retryView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true, which then
   * requires a non-null parent.
   */
  public static PendingActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pending_actions_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingActionsBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.noInternetImageView;
      ImageView noInternetImageView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImageView == null) {
        break missingId;
      }

      id = R.id.retryView;
      TextView retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      // Field names here drop the ID's TextView suffix: subtitleTextView fills subtitleView, and
      // titleTextView fills titleView.
      id = R.id.subtitleTextView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so missing children are reported before a wrong
      // root type throws ClassCastException.
      return new PendingActionsBinding((ConstraintLayout) rootView, noInternetImageView, retryView,
          subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
