/*
 * Binds a wallet balance section: a LinearLayout root holding a hold-amount text view, a
 * LabeledTextView and two ButtonPlus buttons. There is no inflate method, so callers pass an
 * already-inflated view to bind. bind resolves the four children in order and throws with the
 * resource name of the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.profile.wallet.LabeledTextView;
import com.zenberel.utils.ButtonPlus;

public final class WalletBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceLicHoldAmountTextView;

  @NonNull
  public final LabeledTextView labeledTextView;

  @NonNull
  public final ButtonPlus showBalance;

  @NonNull
  public final ButtonPlus topUpButton;

  private WalletBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceLicHoldAmountTextView, @NonNull LabeledTextView labeledTextView,
      @NonNull ButtonPlus showBalance, @NonNull ButtonPlus topUpButton) {
    this.rootView = rootView;
    this.balanceLicHoldAmountTextView = balanceLicHoldAmountTextView;
    this.labeledTextView = labeledTextView;
    this.showBalance = showBalance;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBalanceBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // A break leaves id at the ID whose lookup returned null, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.balanceLicHoldAmountTextView;
      TextView balanceLicHoldAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceLicHoldAmountTextView == null) {
        break missingId;
      }

      id = R.id.labeledTextView;
      LabeledTextView labeledTextView = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextView == null) {
        break missingId;
      }

      id = R.id.showBalance;
      ButtonPlus showBalance = ViewBindings.findChildViewById(rootView, id);
      if (showBalance == null) {
        break missingId;
      }

      id = R.id.topUpButton;
      ButtonPlus topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found.
      return new WalletBalanceBinding((LinearLayout) rootView, balanceLicHoldAmountTextView,
          labeledTextView, showBalance, topUpButton);
    }
    // For example, if showBalance is absent, id is R.id.showBalance here and the message names
    // that resource even if topUpButton is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
