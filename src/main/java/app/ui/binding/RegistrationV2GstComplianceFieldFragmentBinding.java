/*
 * Gives typed access to the GST compliance field layout: inflate builds the tree and passes its
 * root to bind, which finds a checkbox, a title text view and a required marker view under a
 * FrameLayout root and stores them in an immutable holder. A missing view makes bind throw, so a
 * returned binding has all three views present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/** Views of R.layout.registration_v2_gst_compliance_field_fragment. */
public final class RegistrationV2GstComplianceFieldFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView title;

  @NonNull
  public final View required;

  private RegistrationV2GstComplianceFieldFragmentBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox, @NonNull TextView title, @NonNull View required) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
    this.required = required;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2GstComplianceFieldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationV2GstComplianceFieldFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root, and it is called on
    // parent, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.registration_v2_gst_compliance_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2GstComplianceFieldFragmentBinding bind(@NonNull View rootView) {
    // Lookups go checkbox, then title, then required, and stop at the first miss. If title and
    // required are both absent, only title is reported.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The assignment casts the generic lookup result, so a view with this id that is not a
      // CheckBox throws ClassCastException.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.required;
      View required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new RegistrationV2GstComplianceFieldFragmentBinding((FrameLayout) rootView, checkbox, title, required);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
