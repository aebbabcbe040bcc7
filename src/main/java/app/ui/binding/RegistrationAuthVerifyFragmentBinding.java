/*
 * Maps the registration verification layout to fifteen typed view fields plus a FrameLayout root.
 * Callers either use inflate, which creates the tree and binds it straight away, or call bind on a
 * tree inflated elsewhere; both paths end in the same sequential id lookup. The lookups run in
 * alphabetical field order and stop at the first absent view, turning its id into a readable
 * resource name in the exception. Once a binding exists, every field refers to a found view.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import ru.mibetec.base.ui.views.ProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@code fragment_registration_auth_verify.xml}.
 */
public final class RegistrationAuthVerifyFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backNavigationButton;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView helpActivityButton;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final ProgressBar nextStepProgress;

  /**
   * This is a ProgressView and is separate from the ProgressBar in nextStepProgress. Each is
   * resolved by its own id.
   */
  @NonNull
  public final ProgressView progress;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final TextView timeoutTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Space topSpace;

  /**
   * bind resolves this view last, so it is reported missing only when every other view was found.
   */
  @NonNull
  public final VerifyCodeView verifyCodeView;

  private RegistrationAuthVerifyFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backNavigationButton, @NonNull TextView bodyTextView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull LinearLayout contentContainer,
      @NonNull TextView errorTextView, @NonNull ImageView helpActivityButton,
      @NonNull Space middleSpace, @NonNull Button nextStepButton,
      @NonNull ProgressBar nextStepProgress, @NonNull ProgressView progress,
      @NonNull Button sendCodeButton, @NonNull TextView timeoutTextView,
      @NonNull TextView titleTextView, @NonNull Space topSpace,
      @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.backNavigationButton = backNavigationButton;
    this.bodyTextView = bodyTextView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.contentContainer = contentContainer;
    this.errorTextView = errorTextView;
    this.helpActivityButton = helpActivityButton;
    this.middleSpace = middleSpace;
    this.nextStepButton = nextStepButton;
    this.nextStepProgress = nextStepProgress;
    this.progress = progress;
    this.sendCodeButton = sendCodeButton;
    this.timeoutTextView = timeoutTextView;
    this.titleTextView = titleTextView;
    this.topSpace = topSpace;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationAuthVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; with true and a null parent, addView
    // throws NullPointerException. attachToRoot stays false so the inflater uses parent only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_registration_auth_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root. The lookups search the views below it, not
   * rootView itself.
   */
  @NonNull
  public static RegistrationAuthVerifyFragmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      // Each step follows the same pattern: set id, look up the view, and break on null. A later
      // step runs only when every earlier view was found.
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

      id = R.id.bottomButtonsContainer;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.helpActivityButton;
      ImageView helpActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (helpActivityButton == null) {
        break missingId;
      }

      id = R.id.middleSpace;
      Space middleSpace = ViewBindings.findChildViewById(rootView, id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.nextStepProgress;
      ProgressBar nextStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextStepProgress == null) {
        break missingId;
      }

      // The id progress maps to ProgressView, not ProgressBar. findChildViewById is generic, so a
      // view of another type with this id surfaces as ClassCastException on assignment rather than
      // as null.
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

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The cast is unchecked; a root other than FrameLayout throws ClassCastException after all
      // fifteen lookups have succeeded.
      return new RegistrationAuthVerifyFragmentBinding((FrameLayout) rootView, backNavigationButton,
          bodyTextView, bottomButtonsContainer, contentContainer, errorTextView, helpActivityButton,
          middleSpace, nextStepButton, nextStepProgress, progress, sendCodeButton, timeoutTextView,
          titleTextView, topSpace, verifyCodeView);
    }
    // Example: if only topSpace is missing, id is R.id.topSpace and the message ends with its name
    // in package:id/topSpace form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
