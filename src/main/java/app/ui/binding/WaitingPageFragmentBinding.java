/*
 * Binds the waiting page layout: an ActivityBar, a FrameLayout named fragmentContainer and a
 * SwipeRefreshLayout, all under a LinearLayout root. inflate creates the tree without attaching
 * it, adds it to parent on request, and passes it to bind. bind resolves the three ids in order
 * and keeps them in final fields. If any id is absent, binding stops and the exception names that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaitingPageFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final FrameLayout fragmentContainer;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private WaitingPageFragmentBinding(LinearLayout rootView, ActivityBar activityBar,
      FrameLayout fragmentContainer, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.fragmentContainer = fragmentContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitingPageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps a single attach path; a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.waiting_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitingPageFragmentBinding bind(View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      // Any FrameLayout below the root with this id is accepted, not only a direct child of the
      // root.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast unchecked; a non-LinearLayout root throws ClassCastException.
      return new WaitingPageFragmentBinding((LinearLayout) rootView, activityBar,
          fragmentContainer, swipeRefreshLayout);
    }
    // Example: with the bar and container found but no refresh layout, id is
    // R.id.swipeRefreshLayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
