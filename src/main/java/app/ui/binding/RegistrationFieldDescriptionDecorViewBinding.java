/*
 * Binds a description LinkableTextView that the registration_field_description_decor_view layout
 * adds into an existing parent. Unlike the other bindings here, inflate always attaches to parent
 * and binds to parent itself, so getRoot returns that parent rather than a layout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class RegistrationFieldDescriptionDecorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinkableTextView description;

  private RegistrationFieldDescriptionDecorViewBinding(@NonNull View rootView,
      @NonNull LinkableTextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFieldDescriptionDecorViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent. bind then searches
    // parent, so the description view is found among parent's descendants.
    inflater.inflate(R.layout.registration_field_description_decor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RegistrationFieldDescriptionDecorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      LinkableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, since it may be any parent passed to
      // inflate.
      return new RegistrationFieldDescriptionDecorViewBinding(rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
