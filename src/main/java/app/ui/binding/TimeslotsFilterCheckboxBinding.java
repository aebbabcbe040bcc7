/*
 * Binds the timeslots_filter_checkbox layout, whose root is itself a CheckBox, so no child lookups
 * are needed. inflate builds the view detached, optionally adds it to the parent, and bind wraps
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class TimeslotsFilterCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private TimeslotsFilterCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_filter_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsFilterCheckboxBinding bind(@NonNull View rootView) {
    // With no lookups, this explicit check is the only guard against null before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // checkBox and rootView are the same view, and a root of any other type throws
    // ClassCastException here.
    CheckBox checkBox = (CheckBox) rootView;

    return new TimeslotsFilterCheckboxBinding((CheckBox) rootView, checkBox);
  }
}
