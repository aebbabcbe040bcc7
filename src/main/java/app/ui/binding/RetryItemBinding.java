/*
 * Gives typed access to the retry_item layout, a FrameLayout root with a retry button and a text
 * view. inflate builds the tree and passes the root to bind, which finds both children by id and
 * returns an immutable holder. A missing child makes bind throw, so callers never get a binding
 * with a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/** Views of R.layout.retry_item. */
public final class RetryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView text;

  private RetryItemBinding(@NonNull FrameLayout rootView, @NonNull Button retryButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; when attachToParent is true, parent.addView runs,
    // so a null parent then throws.
    View root = inflater.inflate(R.layout.retry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // retryButton is looked up first; if it is missing, text is never searched for and the error
      // names retryButton.
      id = R.id.retryButton;
      // The generic result is cast here, so a view with this id that is not a Button throws
      // ClassCastException.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RetryItemBinding((FrameLayout) rootView, retryButton, text);
    }
    // Reached only after a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
