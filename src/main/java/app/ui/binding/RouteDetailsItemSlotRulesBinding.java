/*
 * Binds a row whose one looked-up child is rulesLinkView, inside a FrameLayout root. inflate
 * builds and binds in one step. bind alone checks the single id and throws with its resource name
 * when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouteDetailsItemSlotRulesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView rulesLinkView;

  private RouteDetailsItemSlotRulesBinding(FrameLayout rootView, TextView rulesLinkView) {
    this.rootView = rootView;
    this.rulesLinkView = rulesLinkView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RouteDetailsItemSlotRulesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.route_details_item_slot_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteDetailsItemSlotRulesBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.rulesLinkView;
      TextView rulesLinkView = ViewBindings.findChildViewById(rootView, id);
      if (rulesLinkView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a FrameLayout.
      return new RouteDetailsItemSlotRulesBinding((FrameLayout) rootView, rulesLinkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
