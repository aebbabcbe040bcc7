/*
 * Binds the item_order_details_address_meeting layout, a FrameLayout root that holds a meeting
 * type hint text and an icon. inflate builds the layout detached, adds it to the parent only when
 * asked, and hands the root to bind. bind checks both children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class OrderDetailsAddressMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView meetingTypeHint;

  @NonNull
  public final ImageView meetingTypeIcon;

  private OrderDetailsAddressMeetingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView meetingTypeHint,
      @NonNull ImageView meetingTypeIcon) {
    this.rootView = rootView;
    this.container = container;
    this.meetingTypeHint = meetingTypeHint;
    this.meetingTypeIcon = meetingTypeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsAddressMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_address_meeting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsAddressMeetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root FrameLayout itself, not a child. A root of any other type fails here
      // with ClassCastException before either lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.meetingTypeHint;
      TextView meetingTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeHint == null) {
        break missingId;
      }

      id = R.id.meetingTypeIcon;
      ImageView meetingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeIcon == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and container return the same view.
      return new OrderDetailsAddressMeetingBinding((FrameLayout) rootView, container,
          meetingTypeHint, meetingTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
