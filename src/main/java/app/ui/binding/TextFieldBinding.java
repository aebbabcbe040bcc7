/*
 * Binds a FrameLayout-rooted text field: an EditText, a CustomTextInputLayout and a plain View
 * held in requiredMark. inflate accepts a null parent, inflates unattached, and calls bind. bind
 * resolves editText, inputLayout and requiredMark in that order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class TextFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final View requiredMark;

  private TextFieldBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull CustomTextInputLayout inputLayout, @NonNull View requiredMark) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.requiredMark = requiredMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent to take layout params from, so the root comes
    // back without them.
    View root = inflater.inflate(R.layout.registration_v2_text_field_fragment, parent, false);
    // parent is nullable, but attachToParent true needs a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      CustomTextInputLayout inputLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.requiredMark;
      // requiredMark is kept as a plain View, so any widget type at this id is accepted.
      View requiredMark = ViewBindings.findChildViewById(rootView, id);
      if (requiredMark == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a FrameLayout shows up only after all
      // three children are found.
      return new TextFieldBinding((FrameLayout) rootView, editText, inputLayout, requiredMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
