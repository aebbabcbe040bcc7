/*
 * Binds the timeslots_tag_info_item_tag_info layout to a description text view and a title text
 * view under a LinearLayout root. inflate creates the layout and passes its root to bind, which
 * looks up description and then title by ID and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class TimeslotsTagInfoItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView descriptionView;

  public final TextView titleView;

  private TimeslotsTagInfoItemBinding(LinearLayout rootView, TextView descriptionView,
      TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only adds the root to parent when attachToParent is true, so parent may be null otherwise.
   */
  public static TimeslotsTagInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_tag_info_item_tag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeslotsTagInfoItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // Fully qualified, but it is the same R class that is imported, so this is the same as
      // R.id.title.
      id = com.delivery.korea.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Wrapping happens only after both lookups succeed.
      return new TimeslotsTagInfoItemBinding((LinearLayout) rootView, descriptionView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
