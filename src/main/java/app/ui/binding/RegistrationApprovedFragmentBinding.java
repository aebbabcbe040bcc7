/*
 * Binds the registration-approved screen: a FrameLayout root holding a LinearLayout content
 * container, title and description texts, an icon, a loading progress bar and a start button.
 * inflate creates the layout detached, optionally attaches it and calls bind. bind looks up the
 * six children in order and throws with the resource name of the first one it cannot find. All
 * references are final and point into the tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RegistrationApprovedFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView title;

  private RegistrationApprovedFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull ProgressBar loadingProgress, @NonNull Button startButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.description = description;
    this.icon = icon;
    this.loadingProgress = loadingProgress;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationApprovedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so the inflated view, not the parent, goes to bind.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_approved_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationApprovedFragmentBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // Each null lookup breaks out with id left at the ID just tried, and the lookups after it are
    // skipped.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Fully qualified, but this is the same R class as the imported one; the same holds for the
      // title lookup below.
      id = com.delivery.korea.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six children are found, so a wrong root type
      // gives ClassCastException rather than a missing-view error.
      return new RegistrationApprovedFragmentBinding((FrameLayout) rootView, contentContainer,
          description, icon, loadingProgress, startButton, title);
    }
    // For example, if loadingProgress is missing, id is R.id.loadingProgress here and the thrown
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
