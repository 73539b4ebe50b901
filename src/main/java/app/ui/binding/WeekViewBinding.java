/*
 * Binds a FrameLayout that wraps a single WeekView. inflate inflates ResourceIds2.weekViewLayout
 * and passes its root to bind, which returns a binding only when the WeekView is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.timeslots.calendar.views.WeekView;

public final class WeekViewBinding implements ViewBinding {
    private final FrameLayout root;

    public final WeekView weekView;

    private WeekViewBinding(FrameLayout root, WeekView weekView) {
        this.root = root;
        this.weekView = weekView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeekViewBinding bind(@NonNull View view) {
        int id;
        // With a single lookup, a failure always reports weekView as the missing id.
        missingId: {
            id = ResourceIds.weekView;
            WeekView weekView = ViewBindings.findChildViewById(view, id);
            if (weekView == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root, else ClassCastException.
            return new WeekViewBinding((FrameLayout) view, weekView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WeekViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.weekViewLayout, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
