/*
 * Holds typed references to the bar and the fragment container inside the banned_fragment_wrapper
 * layout, whose root is a LinearLayout. Both entry points end in bind: inflate builds the layout
 * detached and optionally adds it to the parent, while bind accepts a root that is already
 * inflated. bind finds each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has both
 * children set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;

public final class BannedFragmentWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final FragmentContainerView container;

  private BannedFragmentWrapperBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar bar,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.bar = bar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannedFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, so bind receives the
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.banned_fragment_wrapper, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannedFragmentWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new BannedFragmentWrapperBinding((LinearLayout) rootView, bar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
