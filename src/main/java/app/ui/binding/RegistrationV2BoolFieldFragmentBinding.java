/*
 * Gives typed access to the views of the registration_v2_bool_field_fragment layout: a FrameLayout
 * root holding a View under R.id.required, an AppCompatCheckBox named switcher and a title
 * TextView. inflate builds the tree unattached and passes its root to bind. bind resolves the
 * three children by id and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class RegistrationV2BoolFieldFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only generic View properties such as visibility apply without a cast.
   */
  @NonNull
  public final View requiredView;

  @NonNull
  public final AppCompatCheckBox switcher;

  @NonNull
  public final TextView titleView;

  private RegistrationV2BoolFieldFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull View requiredView, @NonNull AppCompatCheckBox switcher,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.requiredView = requiredView;
    this.switcher = switcher;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2BoolFieldFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the FrameLayout root; addView attaches
    // it only when requested.
    View root = inflater.inflate(R.layout.registration_v2_bool_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2BoolFieldFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried as required, switcher, title. If required is absent, the exception names it
    // even when the others are also missing.
    missingId: {
      id = R.id.required;
      View requiredView = ViewBindings.findChildViewById(rootView, id);
      if (requiredView == null) {
        break missingId;
      }

      id = R.id.switcher;
      AppCompatCheckBox switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type.
      return new RegistrationV2BoolFieldFragmentBinding((FrameLayout) rootView, requiredView,
          switcher, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
