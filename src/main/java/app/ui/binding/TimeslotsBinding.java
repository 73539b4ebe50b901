/*
 * Binds a timeslot list screen: an activity bar, a progress view, a RecyclerView of slots, an
 * empty-message view and a list title under a LinearLayout root. bind resolves these five children
 * in order and constructs the holder only when all are found, and otherwise throws with the
 * missing view's resource name. inflate builds the tree from a layout resource and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsEmptyMessageView;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ru.mibetec.base.ui.views.ProgressView;

public final class TimeslotsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ActivityBar activityBar;
    @NonNull
    public final ProgressView progressView;
    /**
     * Comes from the shared ResourceIds.recyclerView ID.
     */
    @NonNull
    public final RecyclerView rvTimeSlots;
    @NonNull
    public final TimeslotsEmptyMessageView timeSlotsEmptyMessageView;
    @NonNull
    public final TextView timeSlotsListTitle;

    private TimeslotsBinding(
        @NonNull LinearLayout rootView,
        @NonNull ActivityBar activityBar,
        @NonNull ProgressView progressView,
        @NonNull RecyclerView rvTimeSlots,
        @NonNull TimeslotsEmptyMessageView timeSlotsEmptyMessageView,
        @NonNull TextView timeSlotsListTitle
    ) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.progressView = progressView;
        this.rvTimeSlots = rvTimeSlots;
        this.timeSlotsEmptyMessageView = timeSlotsEmptyMessageView;
        this.timeSlotsListTitle = timeSlotsListTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeslotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.timeslotsLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TimeslotsBinding.bind(view);
    }

    @NonNull
    public static TimeslotsBinding bind(@NonNull View rootView) {
        // Lookups run activity bar, progress view, slot list, empty message, title, and each later
        // search happens only if the earlier view exists.
        int id = ResourceIds.activityBar;
        ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
        if (activityBar != null) {
            id = ResourceIds.progressView;
            ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
                id = ResourceIds.recyclerView;
                RecyclerView rvTimeSlots = ViewBindings.findChildViewById(rootView, id);
                if (rvTimeSlots != null) {
                    id = ResourceIds.timeSlotsEmptyMessageView;
                    TimeslotsEmptyMessageView timeSlotsEmptyMessageView = ViewBindings.findChildViewById(rootView, id);
                    if (timeSlotsEmptyMessageView != null) {
                        id = ResourceIds.timeSlotsListTitle;
                        TextView timeSlotsListTitle = ViewBindings.findChildViewById(rootView, id);
                        if (timeSlotsListTitle != null) {
                            // All five children are non-null here, as the constructor's
                            // annotations require.
                            return new TimeslotsBinding((LinearLayout) rootView, activityBar, progressView,
                                rvTimeSlots, timeSlotsEmptyMessageView, timeSlotsListTitle);
                        }
                    }
                }
            }
        }
        // With the bar and progress view found but no list, id is ResourceIds.recyclerView and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
