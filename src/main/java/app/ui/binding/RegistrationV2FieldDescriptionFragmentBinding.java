/*
 * Binds a FrameLayout root that wraps one required TextView, found by bind under the id textView.
 * inflate inflates the layout unattached, optionally adds it to parent, and always finishes
 * through bind, so both entry points share the same checks.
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

public final class RegistrationV2FieldDescriptionFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  private RegistrationV2FieldDescriptionFragmentBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2FieldDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only affects the root's layout params; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.registration_v2_field_description_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2FieldDescriptionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.textView;
      // Searches the root's descendants; a null result jumps to the error path with id still set
      // to this lookup.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RegistrationV2FieldDescriptionFragmentBinding((FrameLayout) rootView, textView);
    }
    // Reached only through the break, so id is the textView id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
