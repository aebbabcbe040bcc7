/*
 * Binds the three views of R.layout.abandon_view to fields once, so callers reach the button and
 * both texts without repeated lookups. inflate always inflates without attaching. When asked, it
 * adds the root to the parent itself, then hands the root to bind. bind looks up each child by id
 * and builds the binding only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/** Views of R.layout.abandon_view. */
public final class AbandonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button abandonButton;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final TextView withdrawRatingChangeComment;

  private AbandonViewBinding(@NonNull FrameLayout rootView, @NonNull Button abandonButton, @NonNull TextView feeView, @NonNull TextView withdrawRatingChangeComment) {
    this.rootView = rootView;
    this.abandonButton = abandonButton;
    this.feeView = feeView;
    this.withdrawRatingChangeComment = withdrawRatingChangeComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbandonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbandonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the layout's own root rather than the parent, and bind needs that
    // root to cast to FrameLayout.
    View root = inflater.inflate(R.layout.abandon_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbandonViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block while id still holds that view's id, so the lines
    // after the block name the first view that was not found.
    missingId: {
      id = R.id.abandonButton;
      Button abandonButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonButton == null) {
        break missingId;
      }

      id = R.id.feeView;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.withdrawRatingChangeComment;
      TextView withdrawRatingChangeComment = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRatingChangeComment == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new AbandonViewBinding((FrameLayout) rootView, abandonButton, feeView, withdrawRatingChangeComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
