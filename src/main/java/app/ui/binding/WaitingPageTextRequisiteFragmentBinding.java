/*
 * Binds a layout whose root view is itself a TextField. No child lookup is done, so rootView and
 * textField refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.delivery.korea.R;

import ru.mibetec.base.ui.views.TextField;

import androidx.viewbinding.ViewBinding;

public final class WaitingPageTextRequisiteFragmentBinding implements ViewBinding {
  private final TextField rootView;

  public final TextField textField;

  private WaitingPageTextRequisiteFragmentBinding(TextField rootView, TextField textField) {
    this.rootView = rootView;
    this.textField = textField;
  }

  @Override
  public TextField getRoot() {
    return rootView;
  }

  public static WaitingPageTextRequisiteFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_page_text_requisite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitingPageTextRequisiteFragmentBinding bind(View rootView) {
    // This null check stands in for the id lookups used elsewhere, so a null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the inflated root is not a TextField.
    TextField textField = (TextField) rootView;
    return new WaitingPageTextRequisiteFragmentBinding((TextField) rootView, textField);
  }
}
