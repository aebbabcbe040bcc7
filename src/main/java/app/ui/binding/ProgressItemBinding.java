/*
 * Wraps the progress_item layout, whose FrameLayout root is the only view it exposes. inflate
 * builds the tree and bind only casts the root, with no child lookups, so bind cannot fail because
 * a view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

/** Views of R.layout.progress_item. */
public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // A cast of null to FrameLayout would succeed in Java, so without this check a null argument
    // would produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressItemBinding((FrameLayout) rootView);
  }
}
