/*
 * Binds a tabbed screen layout: a LinearLayout root holding a bar, a tab indicator and a
 * ViewPager2 pager. inflate creates the layout and passes its root to bind. bind looks up the
 * three children in order and builds the holder only if all three exist. Any further wiring of the
 * indicator to the pager is left to the caller, since this class only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;

public final class TaxiTabsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final TabLayoutPlus indicator;

  @NonNull
  public final ViewPager2 pager;

  private TaxiTabsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar bar,
      @NonNull TabLayoutPlus indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bar = bar;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiTabsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // id is assigned before each lookup. Example: if bar and indicator exist but pager does not,
    // the third step breaks with id equal to R.id.pager, and the message names pager.
    missingId: {
      id = R.id.bar;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under R.id.bar throws ClassCastException rather than breaking out.
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayoutPlus indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise, even when all three children
      // were found.
      return new TaxiTabsFragmentBinding((LinearLayout) rootView, bar, indicator, pager);
    }
    // Reached only by a break; getResourceName converts the failing id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TaxiTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params during inflation. The explicit addView
    // attaches the view only if requested, and it throws if the parent is null.
    View root = inflater.inflate(R.layout.taxi_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
