/*
 * Binds the messages_activity layout, which has a LinearLayout root, and exposes its bar, pager,
 * tab indicator and fragment container as final fields. The one-argument inflate forwards to the
 * three-argument form with no parent. That form inflates, attaches if asked and hands the tree to
 * bind. bind requires all four ids and throws, naming the first absent one, before any object
 * exists.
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
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.utils.MyViewPager;

public final class MessagesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final MyViewPager contentContainer;

  @NonNull
  public final TabLayoutPlus pageIndicator;

  @NonNull
  public final FragmentContainerView surgeFragment;

  private MessagesActivityBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar activityBar,
      @NonNull MyViewPager contentContainer, @NonNull TabLayoutPlus pageIndicator,
      @NonNull FragmentContainerView surgeFragment) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.contentContainer = contentContainer;
    this.pageIndicator = pageIndicator;
    this.surgeFragment = surgeFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, nothing is attached and the addView branch is
    // skipped, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the result is the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.messages_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      // The order decides which id is reported: a layout lacking both pageIndicator and
      // surgeFragment yields an error for pageIndicator.
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MyViewPager contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      TabLayoutPlus pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.surgeFragment;
      FragmentContainerView surgeFragment = ViewBindings.findChildViewById(rootView, id);
      if (surgeFragment == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new MessagesActivityBinding((LinearLayout) rootView, activityBar, contentContainer,
          pageIndicator, surgeFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
