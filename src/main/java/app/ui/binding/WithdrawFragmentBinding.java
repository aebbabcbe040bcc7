/*
 * Binds a layout with a FrameLayout root holding an EditTextPlus amount field, a LinearLayout, two
 * ButtonPlus views, three TextViews and a ProgressBar. inflate builds the tree and delegates to
 * bind, which requires all eight children, checks them in constructor order and throws on the
 * first absent one. Unlike the other bindings here, the root is stored in a field named root
 * rather than rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.EditTextPlus;

public final class WithdrawFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object bind received.
   */
  private final FrameLayout root;

  public final EditTextPlus amountEditText;

  public final LinearLayout buttonsContainer;

  public final ButtonPlus cancelButton;

  public final TextView description;

  public final ProgressBar progress;

  public final TextView titleTextView;

  public final ButtonPlus withdrawButton;

  public final TextView withdrawCommissionNotice;

  private WithdrawFragmentBinding(FrameLayout root, EditTextPlus amountEditText,
      LinearLayout buttonsContainer, ButtonPlus cancelButton, TextView description,
      ProgressBar progress, TextView titleTextView, ButtonPlus withdrawButton,
      TextView withdrawCommissionNotice) {
    this.root = root;
    this.amountEditText = amountEditText;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.description = description;
    this.progress = progress;
    this.titleTextView = titleTextView;
    this.withdrawButton = withdrawButton;
    this.withdrawCommissionNotice = withdrawCommissionNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only for layout params; this local is also called root but is
    // the inflated view, not the field.
    View root = inflater.inflate(R.layout.withdraw_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amountEditText;
      // Assigned to EditTextPlus with no instanceof check; a view of another class under this id
      // throws ClassCastException instead of reaching the missing-id path.
      EditTextPlus amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      // Both ButtonPlus fields are required, so removing either from the layout makes bind throw.
      ButtonPlus cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ButtonPlus withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdrawCommissionNotice;
      TextView withdrawCommissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCommissionNotice == null) {
        break missingId;
      }

      // Constructed only after all eight lookups succeed, and the root is cast to FrameLayout at
      // this point.
      return new WithdrawFragmentBinding((FrameLayout) rootView, amountEditText, buttonsContainer,
          cancelButton, description, progress, titleTextView, withdrawButton,
          withdrawCommissionNotice);
    }
    // Example: if progress and titleTextView are both absent, the fifth lookup breaks first and
    // the message names progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
