/*
 * Collects the views of the promo_code_fragment layout into one object under a LinearLayout root:
 * an ActivityBar, a group under myPromoCodeContainer with a share button, and a group under
 * promoCodeInputContainer with an EditText, submit button, progress bar and status text. inflate
 * creates the tree and calls bind. bind finds each child in a fixed order and passes them to the
 * private constructor, or throws naming the first id it could not find. No parameter or field here
 * carries nullness annotations, but bind's checks still mean every stored field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoCodeFragmentBinding implements ViewBinding {
  /**
   * Set from bind's cast of its argument, so the layout root must be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * A project view type, found by id like any other child and stored as is.
   */
  public final ActivityBar activityBar;

  public final TextView inputTitle;

  public final TextView myPromoCode;

  public final ConstraintLayout myPromoCodeContainer;

  public final TextView myPromoCodeDescription;

  public final TextView myPromoCodeTitle;

  public final EditText promoCodeInput;

  public final ConstraintLayout promoCodeInputContainer;

  public final TextView promoCodeStatus;

  public final ImageButton shareButton;

  public final ImageButton submitPromoCodeButton;

  public final ProgressBar submitPromoCodeProgress;

  /**
   * Every argument comes from bind after a null check, so every field is non-null even without
   * annotations.
   */
  private PromoCodeFragmentBinding(LinearLayout rootView, ActivityBar activityBar,
      TextView inputTitle, TextView myPromoCode, ConstraintLayout myPromoCodeContainer,
      TextView myPromoCodeDescription, TextView myPromoCodeTitle, EditText promoCodeInput,
      ConstraintLayout promoCodeInputContainer, TextView promoCodeStatus, ImageButton shareButton,
      ImageButton submitPromoCodeButton, ProgressBar submitPromoCodeProgress) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.inputTitle = inputTitle;
    this.myPromoCode = myPromoCode;
    this.myPromoCodeContainer = myPromoCodeContainer;
    this.myPromoCodeDescription = myPromoCodeDescription;
    this.myPromoCodeTitle = myPromoCodeTitle;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeInputContainer = promoCodeInputContainer;
    this.promoCodeStatus = promoCodeStatus;
    this.shareButton = shareButton;
    this.submitPromoCodeButton = submitPromoCodeButton;
    this.submitPromoCodeProgress = submitPromoCodeProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent has no annotation but must be non-null when attachToParent is true, because addView is
   * called on it. When attachToParent is false parent may be null, and the inflater then builds no
   * layout params for the root.
   */
  public static PromoCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twelve lookups run in field order, and the first null ends the block, so the exception
   * names only that one view.
   */
  public static PromoCodeFragmentBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    // Example: if activityBar and inputTitle are found but myPromoCode is not, id holds
    // R.id.myPromoCode when the block is left. The message then ends in :id/myPromoCode even if
    // later views such as shareButton are absent too.
    missingId: {
      id = R.id.activityBar;
      // findChildViewById is generic, so its result is cast to ActivityBar at this assignment. A
      // view with this id but another type fails with ClassCastException instead of being reported
      // as missing; the same holds for every lookup below.
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.myPromoCode;
      TextView myPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (myPromoCode == null) {
        break missingId;
      }

      id = R.id.myPromoCodeContainer;
      ConstraintLayout myPromoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (myPromoCodeContainer == null) {
        break missingId;
      }

      id = R.id.myPromoCodeDescription;
      TextView myPromoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (myPromoCodeDescription == null) {
        break missingId;
      }

      id = R.id.myPromoCodeTitle;
      TextView myPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPromoCodeTitle == null) {
        break missingId;
      }

      id = R.id.promoCodeInput;
      EditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.promoCodeInputContainer;
      ConstraintLayout promoCodeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputContainer == null) {
        break missingId;
      }

      id = R.id.promoCodeStatus;
      TextView promoCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeStatus == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.submitPromoCodeButton;
      ImageButton submitPromoCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPromoCodeButton == null) {
        break missingId;
      }

      id = R.id.submitPromoCodeProgress;
      ProgressBar submitPromoCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitPromoCodeProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Several share a type (TextView,
      // ConstraintLayout, ImageButton), so swapping two of them would still compile but would
      // store views in the wrong fields.
      return new PromoCodeFragmentBinding((LinearLayout) rootView, activityBar, inputTitle,
          myPromoCode, myPromoCodeContainer, myPromoCodeDescription, myPromoCodeTitle,
          promoCodeInput, promoCodeInputContainer, promoCodeStatus, shareButton,
          submitPromoCodeButton, submitPromoCodeProgress);
    }
    // The String shares the label's name, which compiles because labels and variables live in
    // separate namespaces. getResourceName turns the numeric id into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
