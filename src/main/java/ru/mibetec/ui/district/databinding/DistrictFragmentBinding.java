/*
 * Binds the district_fragment layout, keeping its LinearLayout root and typed references to the
 * controls view, list, title text and next and skip buttons. inflate builds the view tree and
 * passes it to bind, which looks up each child by id once and hands the results to the private
 * constructor, so callers read fields instead of calling findViewById.
 */
package ru.mibetec.ui.district.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.delivery.korea.R;

public final class DistrictFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View controls;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  private DistrictFragmentBinding(@NonNull LinearLayout rootView, @NonNull View controls,
      @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull Button nextButton,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.controls = controls;
    this.list = list;
    this.titleText = titleText;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistrictFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root only when asked, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.district_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistrictFragmentBinding bind(@NonNull View rootView) {
    // The casts require the layout root to be a LinearLayout and each id to name a view of the
    // cast type.
    return new DistrictFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.controls), (RecyclerView) rootView.findViewById(R.id.list),
        (TextView) rootView.findViewById(R.id.titleText),
        (Button) rootView.findViewById(R.id.nextButton),
        (Button) rootView.findViewById(R.id.skipButton));
  }
}
