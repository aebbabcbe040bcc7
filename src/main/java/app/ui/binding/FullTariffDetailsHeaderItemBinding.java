/*
 * Wraps a layout whose root is itself a single TextView, so the root and the one exposed field are
 * the same view. inflate creates the layout and hands it to bind, and bind only casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class FullTariffDetailsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private FullTariffDetailsHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullTariffDetailsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view and use the parent only for layout params.
    // The view is then added by hand, so bind gets the inflated view, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.full_tariff_details_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullTariffDetailsHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new FullTariffDetailsHeaderItemBinding((TextView) rootView, textView);
  }
}
