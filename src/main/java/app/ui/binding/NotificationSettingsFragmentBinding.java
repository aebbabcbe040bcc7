/*
 * Binds the notification_settings_fragment layout by storing its ActivityBar and RecyclerView in
 * final fields next to the LinearLayout root. inflate creates the tree under an optional parent
 * and calls bind. bind looks the two ids up in a fixed order and turns the first one it cannot
 * find into an exception that names that resource, so a broken layout fails at bind time rather
 * than at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationSettingsFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final RecyclerView recyclerView;

  private NotificationSettingsFragmentBinding(LinearLayout rootView, ActivityBar activityBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationSettingsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params. When
    // attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.notification_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationSettingsFragmentBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose root is not a LinearLayout throws
      // ClassCastException.
      return new NotificationSettingsFragmentBinding((LinearLayout) rootView, activityBar,
          recyclerView);
    }
    // This is reached only through a break, with id still holding the lookup that failed. For
    // example, it holds R.id.recyclerView when the bar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
