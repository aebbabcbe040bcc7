/*
 * Binds a view that is itself a LabeledTextView and exposes it both as the root and as
 * labeledTextView. There is no inflate method, so callers pass an already-inflated view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.profile.wallet.LabeledTextView;

public final class LabeledTextViewBinding implements ViewBinding {
  @NonNull
  private final LabeledTextView rootView;

  @NonNull
  public final LabeledTextView labeledTextView;

  private LabeledTextViewBinding(@NonNull LabeledTextView rootView,
      @NonNull LabeledTextView labeledTextView) {
    this.rootView = rootView;
    this.labeledTextView = labeledTextView;
  }

  @Override
  @NonNull
  public LabeledTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledTextViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with a named exception. The cast below would let null pass
    // unchanged into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LabeledTextView labeledTextView = (LabeledTextView) rootView;

    return new LabeledTextViewBinding((LabeledTextView) rootView, labeledTextView);
  }
}
