/*
 * View binding for a LinearLayout-rooted layout holding a MonthSelectorView above or beside a
 * MonthView. inflate creates the views and delegates to bind. bind resolves the month selector
 * first and the month view second, and stops at the first one missing with an exception that names
 * that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.MonthSelectorView;
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.MonthView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarMonthBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MonthSelectorView monthSelector;

  public final MonthView monthView;

  private CalendarMonthBinding(LinearLayout rootView,
      MonthSelectorView monthSelector, MonthView monthView) {
    this.rootView = rootView;
    this.monthSelector = monthSelector;
    this.monthView = monthView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CalendarMonthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarMonthBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the view that
    // was not found. Example: if both views are missing, the message names month_selector.
    missingId: {
      id = ViewIds.month_selector;
      MonthSelectorView monthSelector = ViewBindings.findChildViewById(rootView, id);
      if (monthSelector == null) {
        break missingId;
      }

      id = ViewIds.month_view;
      MonthView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException.
      return new CalendarMonthBinding((LinearLayout) rootView, monthSelector, monthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
