/*
 * Binds a layout of seven DayView children plus a text view, all under a LinearLayout root. bind
 * looks the children up one by one in a set order (five, four, one, seven, six, three, two, then
 * the text) and stops at the first one that is absent, throwing with that view's resource name.
 * inflate builds the view tree and then calls bind, so both routes yield the same fully populated
 * holder or the same exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.timeslots.calendar.views.DayView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CalendarBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DayView dayFive;
    @NonNull
    public final DayView dayFour;
    @NonNull
    public final DayView dayOne;
    @NonNull
    public final DayView daySeven;
    @NonNull
    public final DayView daySix;
    @NonNull
    public final DayView dayThree;
    @NonNull
    public final DayView dayTwo;
    @NonNull
    public final TextView tvText;

    /**
     * Parameters run in alphabetical name order rather than day order, and bind passes them by
     * position, so reordering them means changing the call in bind too.
     */
    private CalendarBinding2(
        @NonNull LinearLayout rootView,
        @NonNull DayView dayFive,
        @NonNull DayView dayFour,
        @NonNull DayView dayOne,
        @NonNull DayView daySeven,
        @NonNull DayView daySix,
        @NonNull DayView dayThree,
        @NonNull DayView dayTwo,
        @NonNull TextView tvText
    ) {
        this.rootView = rootView;
        this.dayFive = dayFive;
        this.dayFour = dayFour;
        this.dayOne = dayOne;
        this.daySeven = daySeven;
        this.daySix = daySix;
        this.dayThree = dayThree;
        this.dayTwo = dayTwo;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.calendarLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CalendarBinding2.bind(view);
    }

    @NonNull
    public static CalendarBinding2 bind(@NonNull View rootView) {
        // Lookup order decides which name the exception reports: with dayFive and dayFour present
        // but dayOne absent, id is ResourceIds.dayOne when the checks fall through.
        int id = ResourceIds.dayFive;
        DayView dayFive = ViewBindings.findChildViewById(rootView, id);
        if (dayFive != null) {
            id = ResourceIds.dayFour;
            DayView dayFour = ViewBindings.findChildViewById(rootView, id);
            if (dayFour != null) {
                id = ResourceIds.dayOne;
                DayView dayOne = ViewBindings.findChildViewById(rootView, id);
                if (dayOne != null) {
                    id = ResourceIds.daySeven;
                    DayView daySeven = ViewBindings.findChildViewById(rootView, id);
                    if (daySeven != null) {
                        id = ResourceIds.daySix;
                        DayView daySix = ViewBindings.findChildViewById(rootView, id);
                        if (daySix != null) {
                            id = ResourceIds.dayThree;
                            DayView dayThree = ViewBindings.findChildViewById(rootView, id);
                            if (dayThree != null) {
                                id = ResourceIds.dayTwo;
                                DayView dayTwo = ViewBindings.findChildViewById(rootView, id);
                                if (dayTwo != null) {
                                    // The tvText field is looked up under ResourceIds.tvTitle, so
                                    // the layout must give that view the tvTitle ID.
                                    id = ResourceIds.tvTitle;
                                    TextView tvText = ViewBindings.findChildViewById(rootView, id);
                                    if (tvText != null) {
                                        // Every nested check has passed here, so all eight
                                        // constructor arguments are non-null.
                                        return new CalendarBinding2((LinearLayout) rootView, dayFive, dayFour,
                                            dayOne, daySeven, daySix, dayThree, dayTwo, tvText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all eight lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
