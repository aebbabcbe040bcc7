/*
 * Wraps a layout whose root is a single SwitchCompat, reachable through both getRoot and the
 * compat field as one object. bind only checks for null and casts, because there are no child
 * views to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class GoodsAndServicesTaxFormItemRegisteredBinding implements ViewBinding {
  private final SwitchCompat rootView;

  public final SwitchCompat compat;

  private GoodsAndServicesTaxFormItemRegisteredBinding(SwitchCompat rootView, SwitchCompat compat) {
    this.rootView = rootView;
    this.compat = compat;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxFormItemRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachToRoot false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesTaxFormItemRegisteredBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this check turns a null root into an
    // exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchCompat compat = (SwitchCompat) rootView;

    return new GoodsAndServicesTaxFormItemRegisteredBinding((SwitchCompat) rootView, compat);
  }
}
