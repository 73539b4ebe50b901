/*
 * Binds the pager_tab layout, a LinearLayout root holding an action button, an ActivityBar, a tab
 * layout, a ViewPager2, a FragmentContainerView and two FrameLayout containers. inflate creates
 * the tree and hands it to bind. bind finds the seven children by id in order and passes them to
 * the private constructor, or throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.utils.ButtonPlus;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class PagerTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A FragmentContainerView from the AndroidX fragment library; bind only finds it, and this
   * binding adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayoutPlus tabLayout;

  /**
   * Parameter order differs from field order: tabLayout, pager, fragmentContainer and
   * overlayContainer follow bind's lookup order, and bind passes them in exactly that order.
   */
  private PagerTabBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus actionButton,
      @NonNull ActivityBar activityBar, @NonNull FrameLayout contentContainer,
      @NonNull TabLayoutPlus tabLayout, @NonNull ViewPager2 pager,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout overlayContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activityBar = activityBar;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.overlayContainer = overlayContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching manually then needs a
    // non-null parent.
    View root = inflater.inflate(ResourceLayouts.pager_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookups run from actionButton to overlayContainer; the first null result decides which id
      // the error message names.
      id = ResourceIds.actionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayoutPlus tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all seven children were found.
      return new PagerTabBinding((LinearLayout) rootView, actionButton, activityBar, contentContainer,
          tabLayout, pager, fragmentContainer, overlayContainer);
    }
    // id still holds the id of the failed lookup; getResourceName resolves it for the exception
    // text below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
