/*
 * Binds the resubmit_requisites_fragment layout, whose root is a BaseLinearLayout holding a
 * description text with a progress bar, a requisites container, and a submit button with its
 * container and a second progress bar. inflate builds the layout detached, optionally adds it to
 * the parent, and passes the root to bind. bind runs six id lookups in a fixed order, takes
 * rootContainer from the root itself, and throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ResubmitRequisitesFragmentBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ProgressBar descriptionProgress;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout requisitesContainer;

  /**
   * Same view as the root, exposed as a public field, whereas rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final BaseLinearLayout rootContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout submitButtonContainer;

  @NonNull
  public final ProgressBar submitProgress;

  private ResubmitRequisitesFragmentBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ProgressBar descriptionProgress, @NonNull TextView descriptionView,
      @NonNull LinearLayout requisitesContainer, @NonNull BaseLinearLayout rootContainer,
      @NonNull Button submitButton, @NonNull FrameLayout submitButtonContainer,
      @NonNull ProgressBar submitProgress) {
    this.rootView = rootView;
    this.descriptionProgress = descriptionProgress;
    this.descriptionView = descriptionView;
    this.requisitesContainer = requisitesContainer;
    this.rootContainer = rootContainer;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.submitProgress = submitProgress;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResubmitRequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout parameters while bind still receives the
    // BaseLinearLayout root.
    View root = inflater.inflate(R.layout.resubmit_requisites_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResubmitRequisitesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionProgress;
      ProgressBar descriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgress == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.requisitesContainer;
      LinearLayout requisitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (requisitesContainer == null) {
        break missingId;
      }

      // A cast and not a lookup: a root of another type throws ClassCastException here, after
      // three lookups and before submitButton is checked.
      BaseLinearLayout rootContainer = (BaseLinearLayout) rootView;

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonContainer;
      FrameLayout submitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      id = R.id.submitProgress;
      ProgressBar submitProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitProgress == null) {
        break missingId;
      }

      return new ResubmitRequisitesFragmentBinding((BaseLinearLayout) rootView, descriptionProgress,
          descriptionView, requisitesContainer, rootContainer, submitButton, submitButtonContainer,
          submitProgress);
    }
    // For example, with submitButton and its container present but submitProgress absent, id still
    // holds R.id.submitProgress and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
