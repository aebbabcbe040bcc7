/*
 * Binds a registration photo-step layout whose root is a BaseLinearLayout. inflate creates the
 * layout and passes its root to bind. bind resolves each required child by id in a fixed order,
 * reuses the root as baseLayout, and builds a nested ToolbarHeaderBinding from the included
 * toolbar view. A missing view stops bind at the first gap and throws with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.utils.ButtonPlus;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class RegistrationV2PhotoStepFragmentBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  @NonNull
  public final FrameLayout explanationContainer;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final Button reuploadButton;

  @NonNull
  public final TextView reuploadHint;

  /**
   * Same object as rootView: bind sets both from the root, so getRoot and baseLayout return one
   * view.
   */
  @NonNull
  public final BaseLinearLayout baseLayout;

  /**
   * A nested binding rather than a view. It is built from the view found under R.id.toolbar, so
   * its fields reach into that included subtree.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbar;

  private RegistrationV2PhotoStepFragmentBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ButtonPlus actionButton, @NonNull FrameLayout actionButtonContainer,
      @NonNull ProgressBar actionButtonProgressBar, @NonNull FrameLayout explanationContainer,
      @NonNull TextView hintView, @NonNull Button reuploadButton, @NonNull TextView reuploadHint,
      @NonNull BaseLinearLayout baseLayout, @NonNull ToolbarHeaderBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.explanationContainer = explanationContainer;
    this.hintView = hintView;
    this.reuploadButton = reuploadButton;
    this.reuploadHint = reuploadHint;
    this.baseLayout = baseLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2PhotoStepFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // id is updated before every lookup so that, after a break, it identifies the failed view.
    // Example: when actionButton and actionButtonContainer exist but actionButtonProgressBar does
    // not, the break occurs on the third step, and the message names actionButtonProgressBar.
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

      id = R.id.explanationContainer;
      FrameLayout explanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationContainer == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.reuploadButton;
      Button reuploadButton = ViewBindings.findChildViewById(rootView, id);
      if (reuploadButton == null) {
        break missingId;
      }

      id = R.id.reuploadHint;
      TextView reuploadHint = ViewBindings.findChildViewById(rootView, id);
      if (reuploadHint == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so this line throws ClassCastException if the
      // root is not a BaseLinearLayout, and id is left untouched.
      BaseLinearLayout baseLayout = (BaseLinearLayout) rootView;

      id = R.id.toolbar;
      // Looked up as a plain View because it is only used as the root handed to the nested binding
      // below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view has been found, so the nested bind always receives a
      // non-null root.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      // Reached only when every required view was found and the toolbar binding was built; the
      // root is cast again for the private rootView field.
      return new RegistrationV2PhotoStepFragmentBinding((BaseLinearLayout) rootView, actionButton,
          actionButtonContainer, actionButtonProgressBar, explanationContainer, hintView,
          reuploadButton, reuploadHint, baseLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RegistrationV2PhotoStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; with false, the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.registration_v2_photo_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
