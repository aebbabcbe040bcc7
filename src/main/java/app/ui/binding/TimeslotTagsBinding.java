/*
 * Binds the tags FlexboxLayout and the title TextView beneath a LinearLayout root. inflate builds
 * the layout unattached, adds it to parent only when attachToParent is true and calls bind. bind
 * checks tags before title and throws a NullPointerException naming the first one missing;
 * otherwise it returns a binding with both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.delivery.korea.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeslotTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView title;

  private TimeslotTagsBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout tags,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_details_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tags;
      // tags must be a FlexboxLayout; another view type at this id throws ClassCastException
      // rather than the missing-view exception.
      FlexboxLayout tags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TimeslotTagsBinding((LinearLayout) rootView, tags, title);
    }
    // id is the last value assigned before the break, so if both views are absent the message
    // names tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
