/*
 * Binds a LinearLayout holding an activity bar, a tab layout and a ViewPager2. bind looks the
 * three up in that order under the given view and returns them together, or throws naming the
 * first missing id. inflate inflates LayoutIds.tabBar detached, attaches it only when z is true,
 * and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TabBarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ActivityBar activityBar;
    public final TabLayoutPlus tabLayout;
    public final ViewPager2 viewPager;

    private TabBarBinding(LinearLayout linearLayout, ActivityBar activityBar, TabLayoutPlus tabLayoutPlus, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.activityBar = activityBar;
        this.tabLayout = tabLayoutPlus;
        this.viewPager = viewPager2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabBarBinding bind(View view) {
        // Uses the same activityBar id as ActivityListBinding, so both layouts must define a child
        // under that id for bind to succeed.
        int id = ResourceIds.activityBar;
        ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(view, id);
        if (activityBar != null) {
            id = ResourceIds.tabLayout;
            TabLayoutPlus tabLayoutPlus = (TabLayoutPlus) ViewBindings.findChildViewById(view, id);
            if (tabLayoutPlus != null) {
                id = ResourceIds.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                if (viewPager2 != null) {
                    // The root is cast last, after all three children are found; a root of another
                    // type fails with ClassCastException here.
                    return new TabBarBinding((LinearLayout) view, activityBar, tabLayoutPlus, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TabBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.tabBar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
