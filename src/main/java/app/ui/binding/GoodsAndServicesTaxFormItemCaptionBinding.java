/*
 * Wraps the goods_and_services_tax_form_item_caption layout, whose root is itself a TextView, so
 * rootView and captionView are the same object.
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

public final class GoodsAndServicesTaxFormItemCaptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView captionView;

  private GoodsAndServicesTaxFormItemCaptionBinding(@NonNull TextView rootView,
      @NonNull TextView captionView) {
    this.rootView = rootView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxFormItemCaptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no child lookup. It only checks for null, throwing NullPointerException with the
   * message rootView, and casts the root to TextView, which throws ClassCastException for any
   * other view type.
   */
  @NonNull
  public static GoodsAndServicesTaxFormItemCaptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The caption is the root, so no id is searched.
    TextView captionView = (TextView) rootView;

    return new GoodsAndServicesTaxFormItemCaptionBinding((TextView) rootView, captionView);
  }
}
