/*
 * Wraps the LayoutIds.fragmentHost layout, whose root view is itself a FragmentContainerView. bind
 * checks for null and casts, and the same object fills both rootView and fragmentContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding5 implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView fragmentContainer;

  private FragmentHostBinding5(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentHostBinding5 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached explicitly afterwards so the
    // binding's root stays the inflated container.
    View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHostBinding5 bind(View rootView) {
    // Null input is reported as NullPointerException with message rootView, because there are no
    // child ids to name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException at this cast.
    FragmentContainerView rootView_ = (FragmentContainerView) rootView;

    return new FragmentHostBinding5((FragmentContainerView) rootView, rootView_);
  }
}
