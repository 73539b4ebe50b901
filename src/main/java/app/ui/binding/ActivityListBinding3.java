/*
 * Binds a list screen whose LinearLayout root holds an activity bar and a RecyclerView. bind finds
 * the bar first and then the list, and inflate reuses bind after building the tree, so both entry
 * points run the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActivityListBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ActivityBar activityBar;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityListBinding3(
        @NonNull LinearLayout rootView,
        @NonNull ActivityBar activityBar,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater size the root for that
        // parent; the view is added just below only when asked.
        View view = inflater.inflate(ResourceIds2.activityListLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityListBinding3.bind(view);
    }

    @NonNull
    public static ActivityListBinding3 bind(@NonNull View rootView) {
        // The bar is looked up before the list, so when both are missing the exception names the
        // bar's ID.
        int id = ResourceIds.activityBar;
        ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
        if (activityBar != null) {
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ActivityListBinding3((LinearLayout) rootView, activityBar, recyclerView);
            }
        }
        // id still holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
