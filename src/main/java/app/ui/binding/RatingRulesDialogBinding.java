/*
 * Gives typed access to the rating rules dialog content: two title and message pairs of
 * LinkableTextView and a done button, all inside a ScrollView root. inflate produces the tree and
 * delegates to bind. bind looks up the five ids in a fixed order and stores them in final public
 * fields. A missing id stops binding and raises an exception carrying that id's resource name, so
 * code using the fields needs no null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.delivery.korea.R;

import ru.mibetec.base.ui.views.LinkableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingRulesDialogBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LinkableTextView activityRatingMessage;

  public final LinkableTextView activityRatingTitle;

  public final Button doneButton;

  public final LinkableTextView ratingMessage;

  public final LinkableTextView ratingTitle;

  private RatingRulesDialogBinding(ScrollView rootView, LinkableTextView activityRatingMessage,
      LinkableTextView activityRatingTitle, Button doneButton, LinkableTextView ratingMessage,
      LinkableTextView ratingTitle) {
    this.rootView = rootView;
    this.activityRatingMessage = activityRatingMessage;
    this.activityRatingTitle = activityRatingTitle;
    this.doneButton = doneButton;
    this.ratingMessage = ratingMessage;
    this.ratingTitle = ratingTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static RatingRulesDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.rating_rules_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must be a ScrollView and must contain all
   * five ids.
   */
  public static RatingRulesDialogBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      // Order decides only which id the error reports. If both activityRatingMessage and
      // doneButton are missing, the exception names activityRatingMessage.
      id = R.id.activityRatingMessage;
      LinkableTextView activityRatingMessage = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingMessage == null) {
        break missingId;
      }

      id = R.id.activityRatingTitle;
      LinkableTextView activityRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingTitle == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.ratingMessage;
      LinkableTextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      LinkableTextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      // The cast is unchecked and runs only after all five lookups succeed; a non-ScrollView root
      // throws ClassCastException here.
      return new RatingRulesDialogBinding((ScrollView) rootView, activityRatingMessage,
          activityRatingTitle, doneButton, ratingMessage, ratingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
