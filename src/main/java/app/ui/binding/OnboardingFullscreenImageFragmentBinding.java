/*
 * Binds an onboarding screen built on a ConstraintLayout with seven required children: two image
 * views, a button frame with its label, an error text, a progress bar and an inner container.
 * inflate creates the layout detached, attaches it when asked and delegates to bind. bind resolves
 * the children in declaration order and throws at the first missing one, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class OnboardingFullscreenImageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout buttonBackgound;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A child ConstraintLayout separate from the root; bind finds it by ID instead of reusing
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  private OnboardingFullscreenImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull FrameLayout buttonBackgound,
      @NonNull TextView buttonText, @NonNull TextView errorView, @NonNull ImageView image,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.background = background;
    this.buttonBackgound = buttonBackgound;
    this.buttonText = buttonText;
    this.errorView = errorView;
    this.image = image;
    this.progressBar = progressBar;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFullscreenImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the return value is the inflated view and the parent only lends layout params. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fullscreen_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFullscreenImageFragmentBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // On a break, id names the lookup that failed and the later lookups are skipped.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonBackgound;
      FrameLayout buttonBackgound = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgound == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R used on the other lookups.
      id = com.delivery.korea.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of the wrong type therefore
      // fails with ClassCastException, not with a missing-view message.
      return new OnboardingFullscreenImageFragmentBinding((ConstraintLayout) rootView, background,
          buttonBackgound, buttonText, errorView, image, progressBar, viewContainer);
    }
    // For example, if errorView is absent, the block exits with id equal to R.id.errorView and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
