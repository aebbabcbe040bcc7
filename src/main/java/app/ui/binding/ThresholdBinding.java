/*
 * Gives typed access to the threshold layout, a FrameLayout root with a SwitchCompat toggle and an
 * EditText amount field. inflate builds the tree and passes its root to bind, which finds both
 * children and returns an immutable holder. If either child is missing, bind throws rather than
 * returning a binding with a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/** Views of R.layout.threshold. */
public final class ThresholdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final EditText amount;

  private ThresholdBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat toggle, @NonNull EditText amount) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.amount = amount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThresholdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; if attachToParent is true,
    // addView is called on it, so it must not be null.
    View root = inflater.inflate(R.layout.threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThresholdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toggle is looked up first, so if both views are missing the error names the toggle and
      // the amount field is never searched for.
      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.amount;
      // The cast to EditText happens here, so a view of another class under this id throws
      // ClassCastException.
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      return new ThresholdBinding((FrameLayout) rootView, toggle, amount);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
