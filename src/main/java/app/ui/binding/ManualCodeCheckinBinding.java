/*
 * Gathers ten children of the manual_code_checkin_fragment layout under one FrameLayout-rooted
 * object and exposes them as final fields. inflate builds the tree without attaching, adds it to
 * the parent on request, then calls bind. bind looks up each id in field order and constructs the
 * object only after every lookup has succeeded. Any missing id stops the search and surfaces as a
 * NullPointerException naming that id, so the binding never carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import ru.mibetec.base.ui.views.ProgressView;

public final class ManualCodeCheckinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backNavigationButton;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final ProgressBar sendCodeProgress;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar submitButtonProgress;

  @NonNull
  public final TextView timeoutTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * Only bind calls this, and only after all ten views are non-null.
   */
  private ManualCodeCheckinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backNavigationButton, @NonNull TextView bodyTextView,
      @NonNull ProgressView progress, @NonNull Button sendCodeButton,
      @NonNull ProgressBar sendCodeProgress, @NonNull Button submitButton,
      @NonNull ProgressBar submitButtonProgress, @NonNull TextView timeoutTextView,
      @NonNull TextView titleTextView, @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.backNavigationButton = backNavigationButton;
    this.bodyTextView = bodyTextView;
    this.progress = progress;
    this.sendCodeButton = sendCodeButton;
    this.sendCodeProgress = sendCodeProgress;
    this.submitButton = submitButton;
    this.submitButtonProgress = submitButtonProgress;
    this.timeoutTextView = timeoutTextView;
    this.titleTextView = titleTextView;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualCodeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. With attachToParent true and a
    // null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.manual_code_checkin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualCodeCheckinBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failure path still sees the last id tried.
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      // Each step overwrites id before searching, so at a break it equals the id just found
      // missing. For example, if only timeoutTextView is absent, the first seven lookups pass and
      // the message names timeoutTextView.
      id = R.id.backNavigationButton;
      ImageView backNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButton == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.sendCodeProgress;
      ProgressBar sendCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeProgress == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonProgress;
      ProgressBar submitButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonProgress == null) {
        break missingId;
      }

      id = R.id.timeoutTextView;
      TextView timeoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeoutTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      // Checked last, so this view is reported only when every other view is present.
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout as the top element; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ManualCodeCheckinBinding((FrameLayout) rootView, backNavigationButton, bodyTextView,
          progress, sendCodeButton, sendCodeProgress, submitButton, submitButtonProgress,
          timeoutTextView, titleTextView, verifyCodeView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
