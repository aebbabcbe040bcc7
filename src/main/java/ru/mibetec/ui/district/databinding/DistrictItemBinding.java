/*
 * Binds the district_item layout, a FrameLayout root that holds a title text and an icon image.
 * inflate builds the tree and calls bind, which finds both children by id once so callers use the
 * fields.
 */
package ru.mibetec.ui.district.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class DistrictItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  private DistrictItemBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistrictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when asked, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.district_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistrictItemBinding bind(@NonNull View rootView) {
    // Expects a FrameLayout root with title and icon views of the cast types.
    return new DistrictItemBinding((FrameLayout) rootView,
        (TextView) rootView.findViewById(R.id.title), (ImageView) rootView.findViewById(R.id.icon));
  }
}
