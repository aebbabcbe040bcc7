/*
 * Binds the orders_root_fragment layout, whose root is an AutoclickerFrameLayout holding eight
 * required child views. inflate builds the layout detached, adds it to the parent only when asked,
 * and passes the root to bind. bind looks up the children in a fixed order, stops at the first
 * missing one and throws a NullPointerException with its resource name, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.utils.ButtonPlus;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.utils.AutoclickerFrameLayout;

public final class OrdersRootFragmentBinding implements ViewBinding {
  @NonNull
  private final AutoclickerFrameLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final ButtonPlus archiveButton;

  @NonNull
  public final View curtainView;

  @NonNull
  public final FrameLayout editBar;

  @NonNull
  public final TabLayoutPlus indicator;

  @NonNull
  public final BottomPanel migrationPopupContainer;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Refers to the same view as the private rootView, since bind fills both from the same root.
   */
  @NonNull
  public final AutoclickerFrameLayout rootView_;

  @NonNull
  public final FragmentContainerView surgeFragment;

  private OrdersRootFragmentBinding(@NonNull AutoclickerFrameLayout rootView,
      @NonNull ActivityBar activityBar, @NonNull ButtonPlus archiveButton,
      @NonNull View curtainView, @NonNull FrameLayout editBar, @NonNull TabLayoutPlus indicator,
      @NonNull BottomPanel migrationPopupContainer, @NonNull ViewPager2 pager,
      @NonNull AutoclickerFrameLayout rootView_, @NonNull FragmentContainerView surgeFragment) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.archiveButton = archiveButton;
    this.curtainView = curtainView;
    this.editBar = editBar;
    this.indicator = indicator;
    this.migrationPopupContainer = migrationPopupContainer;
    this.pager = pager;
    this.rootView_ = rootView_;
    this.surgeFragment = surgeFragment;
  }

  @Override
  @NonNull
  public AutoclickerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_root_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersRootFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      // The layout id is arhiveButton while the field is archiveButton. A change to either name
      // must keep this lookup pointing at the same view.
      id = R.id.arhiveButton;
      ButtonPlus archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.curtainView;
      View curtainView = ViewBindings.findChildViewById(rootView, id);
      if (curtainView == null) {
        break missingId;
      }

      id = R.id.editBar;
      FrameLayout editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayoutPlus indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.migrationPopupContainer;
      BottomPanel migrationPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (migrationPopupContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Unlike the other fields, this is a cast of the root and not a lookup. A root that is not
      // an AutoclickerFrameLayout throws ClassCastException here, after the first seven lookups
      // but before surgeFragment is checked.
      AutoclickerFrameLayout rootView_ = (AutoclickerFrameLayout) rootView;

      id = R.id.surgeFragment;
      FragmentContainerView surgeFragment = ViewBindings.findChildViewById(rootView, id);
      if (surgeFragment == null) {
        break missingId;
      }

      return new OrdersRootFragmentBinding((AutoclickerFrameLayout) rootView, activityBar,
          archiveButton, curtainView, editBar, indicator, migrationPopupContainer, pager,
          rootView_, surgeFragment);
    }
    // For example, if every view through pager is found but surgeFragment is absent, id still
    // holds R.id.surgeFragment and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
