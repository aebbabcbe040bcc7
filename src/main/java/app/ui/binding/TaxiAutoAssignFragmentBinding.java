/*
 * Gives typed access to the taxi auto-assign layout: a FrameLayout root with three text views, a
 * button, a row view and a SwitchCompat. inflate builds the tree and hands its root to bind, which
 * finds the six children in a fixed order and passes them to a private constructor. The resulting
 * holder has only final fields, so it is not changed after creation. If any child is missing, bind
 * throws, so a returned binding has all of them present.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/** Views of R.layout.taxi_auto_assign_fragment. */
public final class TaxiAutoAssignFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button button;

  /**
   * Kept separate from toggleSwitch, so the row and the switch are two distinct ids, and both must
   * exist in the layout.
   */
  @NonNull
  public final View toggleRow;

  /**
   * SwitchCompat is the AppCompat switch, so the layout must declare that class, or a subclass,
   * under this id.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  private TaxiAutoAssignFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView label, @NonNull Button button, @NonNull View toggleRow, @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.label = label;
    this.button = button;
    this.toggleRow = toggleRow;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiAutoAssignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiAutoAssignFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; parent.addView runs when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.taxi_auto_assign_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiAutoAssignFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so after a break id names the failed view. For
    // example, if label and toggleSwitch are both missing, the loop stops at label and the error
    // names label.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toggleRow;
      View toggleRow = ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // The assignment casts the generic result, so a plain Switch or another view under this id
      // throws ClassCastException.
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the cast requires a FrameLayout
      // root.
      return new TaxiAutoAssignFragmentBinding((FrameLayout) rootView, title, description, label, button, toggleRow, toggleSwitch);
    }
    // Only a break leads here, so id still refers to the missing view whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
