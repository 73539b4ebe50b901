/*
 * Turns a layout whose root is a LinearLayout into an object holding a nested LinearLayout
 * container and a LineChartView. inflate builds the tree and delegates to bind, which returns a
 * binding only when both children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenberel.utils.line_chart.LineChartView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChartBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout chartContainer;

  public final LineChartView chartView;

  private ChartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chartContainer,
      @NonNull LineChartView chartView) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the root detached until addView, which runs only for
    // attachToParent true and needs parent non-null then.
    View root = inflater.inflate(ResourceIds2.chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    int id;
    // If chartContainer is found but the chart is not, the break leaves id as ResourceIds.chart
    // and getResourceName turns it into the full resource name for the message.
    missingId: {
      id = ResourceIds.chartContainer;
      LinearLayout chartContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = ResourceIds.chart;
      LineChartView chartView = (LineChartView) ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      return new ChartBinding((LinearLayout) rootView, chartContainer, chartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
