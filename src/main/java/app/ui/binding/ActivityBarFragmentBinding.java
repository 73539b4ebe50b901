/*
 * Binds a layout whose LinearLayout root holds an ActivityBar and a FragmentContainerView. inflate
 * creates the tree from LayoutIds.activityBarFragment and passes it to bind. bind requires both
 * children by id and builds the holder only when both are found, otherwise it throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.zenberel.delivery.ui.ActivityBar;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBarFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final FragmentContainerView fragmentContainer;

  private ActivityBarFragmentBinding(LinearLayout rootView,
      ActivityBar activityBar, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBarFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only to give root its layout params; attaching happens explicitly below,
    // so the returned root is always the inflated view.
    View root = inflater.inflate(LayoutIds.activityBarFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBarFragmentBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // If activityBar is absent, the block exits with id set to ResourceIds.activityBar, and
    // fragmentContainer is never looked up.
    missingId: {
      id = ResourceIds.activityBar;
      ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new ActivityBarFragmentBinding((LinearLayout) rootView, activityBar,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
