/*
 * Binds timeslots_details_item_description: a LinearLayout root with one required TextView, found
 * under the id main and exposed as mainView. With only one child, bind checks it directly and
 * throws at once if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeslotDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainView;

  private TimeslotDetailsDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_details_item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotDetailsDescriptionBinding bind(@NonNull View rootView) {
    // The layout id is main while the field is mainView. The lookup and the error message both use
    // R.id.main, so they stay in step.
    TextView mainView = ViewBindings.findChildViewById(rootView, R.id.main);
    if (mainView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.main)));
    }

    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new TimeslotDetailsDescriptionBinding((LinearLayout) rootView, mainView);
  }
}
