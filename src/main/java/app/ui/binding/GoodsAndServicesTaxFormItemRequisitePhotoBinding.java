/*
 * Binds a layout with a FrameLayout root holding an icon, a period label and a progress bar.
 * inflate creates the view tree and delegates to bind, which looks up each child by id in a fixed
 * order and fails on the first one that is absent. All three children are required; there is no
 * partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class GoodsAndServicesTaxFormItemRequisitePhotoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView icon;

  public final TextView period;

  public final ProgressBar progress;

  private GoodsAndServicesTaxFormItemRequisitePhotoBinding(FrameLayout rootView, ImageView icon,
      TextView period, ProgressBar progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.period = period;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxFormItemRequisitePhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards, and
    // parent must then not be null.
    View root = inflater.inflate(com.delivery.korea.R.layout.goods_and_services_tax_form_item_requisite_photo,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesTaxFormItemRequisitePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      // findChildViewById returns null rather than throwing when no descendant carries the id, and
      // that null drives the break.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new GoodsAndServicesTaxFormItemRequisitePhotoBinding((FrameLayout) rootView, icon,
          period, progress);
    }
    // Example: if both period and progress are absent, id still holds the period id, so the
    // message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
