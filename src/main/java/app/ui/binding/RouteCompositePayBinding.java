/*
 * Binds the route_composite_pay_view_holder layout to an entries container and a line chart view.
 * inflate creates the layout and hands its root to bind, which finds entriesContainer and then
 * lineChartView by ID and wraps the LinearLayout root. The first missing ID is reported by
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.utils.line_chart.LineChartView;

public final class RouteCompositePayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout entriesContainer;

  public final LineChartView lineChartView;

  private RouteCompositePayBinding(LinearLayout rootView, LinearLayout entriesContainer,
      LineChartView lineChartView) {
    this.rootView = rootView;
    this.entriesContainer = entriesContainer;
    this.lineChartView = lineChartView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches manually and only on request, so parent may be null when attachToParent is false.
   */
  public static RouteCompositePayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_composite_pay_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If entriesContainer is missing, the break happens before lineChartView is looked up, so only
   * the first absence is reported.
   */
  public static RouteCompositePayBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.entriesContainer;
      LinearLayout entriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (entriesContainer == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      return new RouteCompositePayBinding((LinearLayout) rootView, entriesContainer, lineChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
