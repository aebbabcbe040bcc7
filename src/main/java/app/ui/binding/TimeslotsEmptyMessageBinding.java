/*
 * Binds the timeslots_empty_message_view layout, a LinearLayout root with a title, a message text
 * and two buttons. inflate builds the layout detached, optionally adds it to the parent, and then
 * calls bind. bind runs four id lookups in a fixed order and also exposes the root as
 * rootContainer. Any missing child ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class TimeslotsEmptyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListMessageTextView;

  @NonNull
  public final TextView emptyListTitleView;

  @NonNull
  public final Button emptyViewActionButton;

  /**
   * Same view as rootView, since bind assigns both from one root.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final Button whatAreSlotsButton;

  private TimeslotsEmptyMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListMessageTextView, @NonNull TextView emptyListTitleView,
      @NonNull Button emptyViewActionButton, @NonNull LinearLayout rootContainer,
      @NonNull Button whatAreSlotsButton) {
    this.rootView = rootView;
    this.emptyListMessageTextView = emptyListMessageTextView;
    this.emptyListTitleView = emptyListTitleView;
    this.emptyViewActionButton = emptyViewActionButton;
    this.rootContainer = rootContainer;
    this.whatAreSlotsButton = whatAreSlotsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_empty_message_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise the root is returned detached for
      // the caller to add.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsEmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyListMessageTextView;
      TextView emptyListMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessageTextView == null) {
        break missingId;
      }

      id = R.id.emptyListTitleView;
      TextView emptyListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitleView == null) {
        break missingId;
      }

      id = R.id.emptyViewActionButton;
      Button emptyViewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewActionButton == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup: a root that is not a LinearLayout throws
      // ClassCastException here, after three lookups and before whatAreSlotsButton is checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.whatAreSlotsButton;
      Button whatAreSlotsButton = ViewBindings.findChildViewById(rootView, id);
      if (whatAreSlotsButton == null) {
        break missingId;
      }

      return new TimeslotsEmptyMessageBinding((LinearLayout) rootView, emptyListMessageTextView,
          emptyListTitleView, emptyViewActionButton, rootContainer, whatAreSlotsButton);
    }
    // For example, if both texts and emptyViewActionButton are found but whatAreSlotsButton is
    // not, id holds R.id.whatAreSlotsButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
