/*
 * Binds one region list row: an icon, a name label and a progress bar under a FrameLayout root
 * that also fills the container field. bind looks up the three ids in order and builds the binding
 * only when all are found. Otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegionViewHolderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView icon;

  public final TextView name;

  public final ProgressBar progress;

  /**
   * bind does not look this up. It assigns the root itself, so container and getRoot() return the
   * same FrameLayout.
   */
  public final FrameLayout container;

  private RegionViewHolderBinding(FrameLayout rootView, ImageView icon, TextView name,
      ProgressBar progress, FrameLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.progress = progress;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RegionViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R. parent supplies layout
    // params only, and attaching happens below.
    View root = inflater.inflate(com.delivery.korea.R.layout.region_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegionViewHolderBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This cast happens after all lookups, so a missing id is reported before a wrong root type
      // is noticed.
      FrameLayout container = (FrameLayout) rootView;

      return new RegionViewHolderBinding((FrameLayout) rootView, icon, name, progress, container);
    }
    // id holds the last lookup tried. For example, it is R.id.progress when icon and name were
    // found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
