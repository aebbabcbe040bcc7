/*
 * Holds typed handles to a notification settings menu row: a link container with its text, a
 * title, and the row's own LinearLayout. bind resolves linkContainer, linkText and titleView in
 * that order and stops at the first one that is absent. It does not search for container; it
 * reuses the root instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationSettingsMenuViewHolderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout linkContainer;

  public final TextView linkText;

  /**
   * This is the same object as rootView and getRoot(), so changing it, for example its visibility,
   * affects the whole row.
   */
  public final LinearLayout container;

  public final TextView titleView;

  private NotificationSettingsMenuViewHolderBinding(LinearLayout rootView,
      LinearLayout linkContainer, TextView linkText, LinearLayout container, TextView titleView) {
    this.rootView = rootView;
    this.linkContainer = linkContainer;
    this.linkText = linkText;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationSettingsMenuViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_settings_menu_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationSettingsMenuViewHolderBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // The cast runs before titleView is checked. A root of another type therefore throws
      // ClassCastException even when titleView is also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NotificationSettingsMenuViewHolderBinding((LinearLayout) rootView,
          linkContainer, linkText, container, titleView);
    }
    // id names the lookup that failed. For example, it is R.id.linkText if linkContainer was found
    // but linkText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
