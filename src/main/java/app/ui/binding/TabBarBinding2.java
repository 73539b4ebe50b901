/*
 * Binds a LinearLayout root holding an ActivityBar, a TabLayoutPlus and a ViewPager2. inflate
 * creates the tree from LayoutIds.tabBar and passes it to bind. bind requires the three children
 * in that order and builds the holder only when all of them are found, otherwise it throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabBarBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final TabLayoutPlus tabLayout;

  public final ViewPager2 viewPager;

  private TabBarBinding2(LinearLayout rootView, ActivityBar activityBar,
      TabLayoutPlus tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabBarBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as root; parent is used for layout params and
    // receives the view only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tabBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabBarBinding2 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // If activityBar is found but tabLayout is not, the block exits with id set to
    // ResourceIds.tabLayout and viewPager is never looked up.
    missingId: {
      id = ResourceIds.activityBar;
      ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayoutPlus tabLayout = (TabLayoutPlus) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      // A view with this id that is not a ViewPager2 throws ClassCastException here rather than a
      // missing-view message.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new TabBarBinding2((LinearLayout) rootView, activityBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
