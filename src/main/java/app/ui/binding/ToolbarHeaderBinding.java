/*
 * Binds an existing LinearLayout-rooted header through bind alone, with no inflate, so it works on
 * a view tree the caller already has. bind looks up backButton, stepView and titleView in that
 * order and throws a NullPointerException naming the first one missing. container is not looked up
 * but set to the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView stepView;

  @NonNull
  public final TextView titleView;

  private ToolbarHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout container, @NonNull TextView stepView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.stepView = stepView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.stepView;
      TextView stepView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This cast runs only after the three children are found, so a root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new ToolbarHeaderBinding((LinearLayout) rootView, backButton, container, stepView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
