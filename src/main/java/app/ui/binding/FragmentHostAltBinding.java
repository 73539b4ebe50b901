/*
 * Wraps a layout whose root is itself the FragmentContainerView. bind only null-checks and casts
 * the view, so rootView and fragmentContainer always hold the same reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostAltBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView fragmentContainer;

  private FragmentHostAltBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentHostAltBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree comes from LayoutIds.fragmentHostAlt; root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentHostAlt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHostAltBinding bind(View rootView) {
    // With no id lookup to report, a null root is rejected with a NullPointerException whose
    // message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same reference as the root; a root of another type fails here with
    // ClassCastException.
    FragmentContainerView rootView_ = (FragmentContainerView) rootView;

    return new FragmentHostAltBinding((FragmentContainerView) rootView, rootView_);
  }
}
