/*
 * Binds registration_v2_region_step_fragment, whose root is a BaseLinearLayout. The root holds an
 * action button with its container and progress bar, a title, a list, and a toolbar. bind looks
 * each child up in order, wraps the toolbar view in ToolbarHeaderBinding, and exposes the root a
 * second time as contentView. The first child not found stops binding with an exception that names
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.delivery.korea.R;
import com.zenberel.utils.ButtonPlus;

import ru.mibetec.base.ui.base.BaseLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationRegionStepBinding implements ViewBinding {
  /**
   * Same object as contentView; both come from casting the view passed to bind.
   */
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  @NonNull
  public final TextView bigTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a child lookup: bind assigns the root itself here, so this view can never be reported
   * missing.
   */
  @NonNull
  public final BaseLinearLayout contentView;

  /**
   * A nested binding built from the view with id toolbar, giving access to that view's own
   * children.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbar;

  private RegistrationRegionStepBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ButtonPlus actionButton, @NonNull FrameLayout actionButtonContainer,
      @NonNull ProgressBar actionButtonProgressBar, @NonNull TextView bigTitleView,
      @NonNull RecyclerView recyclerView, @NonNull BaseLinearLayout contentView,
      @NonNull ToolbarHeaderBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.bigTitleView = bigTitleView;
    this.recyclerView = recyclerView;
    this.contentView = contentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationRegionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_v2_region_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationRegionStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Example: if actionButton and actionButtonContainer are found but actionButtonProgressBar is
    // absent, id holds R.id.actionButtonProgressBar and the message ends in
    // :id/actionButtonProgressBar. bigTitleView, recyclerView and toolbar are then never looked
    // up.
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

      id = R.id.bigTitleView;
      TextView bigTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // id is not updated here because nothing is looked up. A root that is not a BaseLinearLayout
      // fails this cast with ClassCastException rather than the missing-view message.
      @SuppressWarnings("ConstantConditions")
      BaseLinearLayout contentView = ((BaseLinearLayout) rootView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar null check, so ToolbarHeaderBinding.bind always receives a
      // found view. The wrapper, not the raw view, is what gets stored.
      ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbar);

      // Casts rootView again; the result is the same object as contentView.
      return new RegistrationRegionStepBinding((BaseLinearLayout) rootView, actionButton,
          actionButtonContainer, actionButtonProgressBar, bigTitleView, recyclerView, contentView,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
