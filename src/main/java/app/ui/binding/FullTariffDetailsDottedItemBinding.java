/*
 * Wraps one inflated full_tariff_details_dotted_item tree and keeps typed references to its sign
 * and text views, so callers do not repeat the lookups. inflate builds the tree and hands it to
 * bind. bind resolves each child id once and throws if any is absent.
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

public final class FullTariffDetailsDottedItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView sign;

  public final TextView text;

  private FullTariffDetailsDottedItemBinding(FrameLayout rootView, TextView sign, TextView text) {
    this.rootView = rootView;
    this.sign = sign;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FullTariffDetailsDottedItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater only takes layout params from
    // it. Attaching happens in the next step, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.full_tariff_details_dotted_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FullTariffDetailsDottedItemBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FullTariffDetailsDottedItemBinding((FrameLayout) rootView, sign, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
