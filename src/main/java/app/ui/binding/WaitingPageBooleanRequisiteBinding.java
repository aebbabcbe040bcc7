/*
 * Exposes the SwitchCompat of waiting_page_boolean_requisite_fragment, whose root is a
 * LinearLayout. inflate builds the tree unattached, attaches it to the parent when asked and calls
 * bind. bind finds the switch by id or throws an error naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class WaitingPageBooleanRequisiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switcher;

  private WaitingPageBooleanRequisiteBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingPageBooleanRequisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.waiting_page_boolean_requisite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingPageBooleanRequisiteBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      id = R.id.switcher;
      // The result is cast to SwitchCompat on assignment, so a view with this id but another class
      // throws ClassCastException rather than the missing-view error.
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Reached only when the switch was found. The root must be a LinearLayout, or the cast
      // throws.
      return new WaitingPageBooleanRequisiteBinding((LinearLayout) rootView, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
