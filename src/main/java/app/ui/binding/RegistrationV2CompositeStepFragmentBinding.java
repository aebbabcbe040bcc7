/*
 * Gives typed access to the views of the registration_v2_composite_step_fragment layout: a
 * LinearLayout root with a ButtonPlus action button, a FrameLayout actionButtonContainer, a
 * ProgressBar, a LinearLayout items container and an included toolbar. inflate builds the tree
 * unattached and passes its root to bind. bind resolves the children by id in a fixed order and
 * throws naming the first missing one. ToolbarHeaderBinding.bind wraps the toolbar, so its inner
 * views are reached through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.utils.ButtonPlus;

public final class RegistrationV2CompositeStepFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * A nested binding rather than a View. This class only checks that R.id.toolbar exists and
   * leaves the toolbar's own children to ToolbarHeaderBinding.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbar;

  private RegistrationV2CompositeStepFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus actionButton, @NonNull FrameLayout actionButtonContainer,
      @NonNull ProgressBar actionButtonProgressBar, @NonNull LinearLayout itemsContainer,
      @NonNull ToolbarHeaderBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.itemsContainer = itemsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2CompositeStepFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_composite_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2CompositeStepFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried as actionButton, actionButtonContainer, actionButtonProgressBar,
    // itemsContainer, toolbar; the exception names only the first absent one.
    missingId: {
      id = R.id.actionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonContainer;
      FrameLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.actionButtonProgressBar;
      ProgressBar actionButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as plain View because it is passed to ToolbarHeaderBinding.bind instead of being
      // stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built last, after every other lookup has succeeded, so no nested binding is created when
      // an earlier view is missing.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      return new RegistrationV2CompositeStepFragmentBinding((LinearLayout) rootView, actionButton,
          actionButtonContainer, actionButtonProgressBar, itemsContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
