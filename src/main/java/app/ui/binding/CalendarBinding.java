/*
 * Binds the calendar layout, whose root is a BaseLinearLayout holding an ActivityBar, a button, a
 * calendar container with its progress bar and CalendarView, a scroll view and a text view. bind
 * resolves the children by id in a fixed order, reuses the root itself as mainLayout, and throws
 * on the first child that is missing. inflate creates the layout, attaches it if asked, and hands
 * the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.CalendarView;
import ru.mibetec.base.ui.base.BaseLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarBinding implements ViewBinding {
    @NonNull
    private final BaseLinearLayout rootView;

    @NonNull
    public final ActivityBar activityBar;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout calendarContainer;

    @NonNull
    public final ProgressBar calendarProgressBar;

    @NonNull
    public final CalendarView calendarView;

    /**
     * Same object as rootView: bind assigns the root here instead of searching for a child.
     */
    @NonNull
    public final BaseLinearLayout mainLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text;

    private CalendarBinding(@NonNull final BaseLinearLayout rootView,
            @NonNull final ActivityBar activityBar, @NonNull final Button button,
            @NonNull final FrameLayout calendarContainer,
            @NonNull final ProgressBar calendarProgressBar,
            @NonNull final CalendarView calendarView,
            @NonNull final BaseLinearLayout mainLayout, @NonNull final ScrollView scrollView,
            @NonNull final TextView text) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.button = button;
        this.calendarContainer = calendarContainer;
        this.calendarProgressBar = calendarProgressBar;
        this.calendarView = calendarView;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
        this.text = text;
    }

    @NonNull
    @Override
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up activity_bar, button, calendar_container, calendar_progress_bar and calendar_view,
     * then takes the root as mainLayout before looking up scroll_view and text. Each id is stored
     * before its search so that the failure path can name it.
     */
    @NonNull
    public static CalendarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.activity_bar;
            ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
            if (activityBar == null) {
                break missingId;
            }
            id = ResourceIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ResourceIds.calendar_container;
            FrameLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }
            id = ResourceIds.calendar_progress_bar;
            ProgressBar calendarProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (calendarProgressBar == null) {
                break missingId;
            }
            id = ResourceIds.calendar_view;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }
            // The root is cast directly rather than searched for, because findChildViewById looks
            // only among the root's children and their descendants. The cast comes before the last
            // two lookups, so a root of the wrong type throws ClassCastException even when
            // scroll_view or text is missing.
            BaseLinearLayout mainLayout = (BaseLinearLayout) rootView;

            id = ResourceIds.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = ResourceIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // Casts the same root a second time for rootView. This cannot fail, since the earlier
            // cast of the same reference has already succeeded.
            return new CalendarBinding((BaseLinearLayout) rootView, activityBar, button,
                    calendarContainer, calendarProgressBar, calendarView, mainLayout, scrollView,
                    text);
        }
        // Example: if calendar_view is absent, the first four lookups have succeeded, id holds
        // calendar_view, and the exception reports its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // The calendar layout is inflated without attaching. Whether parent receives it depends
        // only on addToParent.
        View root = inflater.inflate(LayoutIds.calendar, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return CalendarBinding.bind(root);
    }
}
