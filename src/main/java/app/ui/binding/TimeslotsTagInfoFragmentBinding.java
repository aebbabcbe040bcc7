/*
 * Binds the timeslots_tag_info_fragment layout to a button, a RecyclerView and a FrameLayout
 * wrapper under a LinearLayout root. inflate creates the layout and passes the root to bind, which
 * resolves the three children by ID in order and builds the binding only when all are found.
 * Otherwise, it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class TimeslotsTagInfoFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final RecyclerView recycler;

  public final FrameLayout wrapper;

  private TimeslotsTagInfoFragmentBinding(LinearLayout rootView, Button button,
      RecyclerView recycler, FrameLayout wrapper) {
    this.rootView = rootView;
    this.button = button;
    this.recycler = recycler;
    this.wrapper = wrapper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches; the root is added to parent afterwards when attachToParent is
   * true.
   */
  public static TimeslotsTagInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_tag_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so the failure path can turn it into a resource name, such as the
   * one for R.id.recycler when only that child is absent.
   */
  public static TimeslotsTagInfoFragmentBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FrameLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new TimeslotsTagInfoFragmentBinding((LinearLayout) rootView, button, recycler, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
