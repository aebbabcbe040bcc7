/*
 * Gives typed access to the registration header layout, a FrameLayout root holding a divider view
 * and a title text view. inflate builds the tree and hands its root to bind, which finds both
 * children and returns an immutable holder. If either child is missing, bind throws instead of
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/** Views of R.layout.registration_v2_header_fragment. */
public final class RegistrationV2HeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private RegistrationV2HeaderFragmentBinding(@NonNull FrameLayout rootView, @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationV2HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply; the later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_v2_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2HeaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is looked up before the title, so if both are missing the error names the
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RegistrationV2HeaderFragmentBinding((FrameLayout) rootView, divider, title);
    }
    // Only a break reaches here, so id is the id of the lookup that returned null. The message
    // then carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
