/*
 * Wraps the inflated activity-list layout so callers reach its bar and recycler through typed
 * fields instead of repeated lookups. inflate builds the view tree from LayoutIds.activityList and
 * passes it to bind. bind looks up both children and fails at once if either is absent. getRoot
 * then returns the view that bind cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ActivityListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ActivityBar activityBar;
    public final RecyclerView recyclerView;

    private ActivityListBinding(ConstraintLayout constraintLayout, ActivityBar activityBar, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.activityBar = activityBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityListBinding bind(View view) {
        int id = ResourceIds.activityBar;
        // The id variable always holds the id of the lookup just tried. If the bar is missing, the
        // exception below names the bar; if only the recycler is missing, it names the recycler.
        ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(view, id);
        if (activityBar != null) {
            id = ResourceIds.activityRecycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new ActivityListBinding((ConstraintLayout) view, activityBar, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.activityList, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
