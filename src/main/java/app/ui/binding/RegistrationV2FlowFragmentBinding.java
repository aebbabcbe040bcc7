/*
 * Binds a FrameLayout root that serves both as the container and as the view returned by getRoot,
 * plus one required progressBar child. bind looks up only the progress bar; the container needs no
 * lookup because it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RegistrationV2FlowFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so views added to container land directly in the root.
   */
  public final FrameLayout container;

  public final ProgressBar progressBar;

  private RegistrationV2FlowFragmentBinding(FrameLayout rootView, FrameLayout container,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2FlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; a true attachToParent then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.registration_v2_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2FlowFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast twice to fill both rootView and container; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new RegistrationV2FlowFragmentBinding((FrameLayout) rootView, (FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
