/*
 * Binds timeslots_details_item_label_single: an icon and a main text under a LinearLayout root.
 * inflate creates the tree from that layout and passes it to bind. bind looks up icon, then main,
 * and either builds the binding or throws naming the first id it did not find. Apart from the
 * layout inflated, the code matches TimeslotsLabelDoubleBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for timeslots_details_item_label_single.
 */
public final class TimeslotsLabelSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView mainView;

  private TimeslotsLabelSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView mainView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsLabelSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written with the fully qualified R, which is the same class as the imported one. parent
    // supplies layout params, and attaching happens only through addView below, which then needs a
    // non-null parent.
    View root = inflater.inflate(com.delivery.korea.R.layout.timeslots_details_item_label_single,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsLabelSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Example: with icon present and main absent, the block is left while id holds the main id, so
    // the message ends in :id/main. With icon absent, the lookup of main never runs.
    missingId: {
      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // R.id.main and R.id.icon resolve through the same R class, even though only this one is
      // fully qualified.
      id = com.delivery.korea.R.id.main;
      TextView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once both lookups have succeeded.
      return new TimeslotsLabelSingleBinding((LinearLayout) rootView, iconView, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
