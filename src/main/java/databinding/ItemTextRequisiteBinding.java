/*
 * View binding for the item_text_requisite layout. inflate loads the layout and hands its root to
 * bind. bind looks up both required children by id and keeps them with the root in one object
 * whose fields never change. If either child is missing, bind throws at once with that view's
 * resource name instead of leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.delivery.korea.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a text requisite row: the input layout carrying the hint and its edit field.
 */
public final class ItemTextRequisiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout hint;

  @NonNull
  public final EditText editText;

  private ItemTextRequisiteBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout hint,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.hint = hint;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextRequisiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params from it, but the view is attached
    // only through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_text_requisite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextRequisiteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for, so the code after the block names exactly that view. For example, if hint is
    // found but editText is not, id is R.id.editText.
    missingId: {
      id = R.id.hint;
      TextInputLayout hint = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of any other type makes this cast throw.
      return new ItemTextRequisiteBinding((FrameLayout) rootView, hint, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
