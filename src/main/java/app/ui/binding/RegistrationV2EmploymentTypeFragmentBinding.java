/*
 * Wraps a layout whose only view is a RadioGroup root, held twice as rootView and group. bind does
 * a null check and a cast; there are no child lookups, so no resource name is ever needed for an
 * error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class RegistrationV2EmploymentTypeFragmentBinding implements ViewBinding {
  private final RadioGroup rootView;

  public final RadioGroup group;

  private RegistrationV2EmploymentTypeFragmentBinding(RadioGroup rootView, RadioGroup group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2EmploymentTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_employment_type_fragment, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2EmploymentTypeFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    RadioGroup group = (RadioGroup) rootView;

    return new RegistrationV2EmploymentTypeFragmentBinding((RadioGroup) rootView, group);
  }
}
