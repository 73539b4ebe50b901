/*
 * Holds typed references to the views of an inflated layout whose root is a LinearLayout, so
 * callers reach its ActivityBar and RecyclerView without their own id lookups. inflate builds the
 * view tree from ResourceIds2.activityList and passes its root to bind. bind looks up each
 * required child in a fixed order and either returns a finished binding or throws. The fields are
 * final, so a binding never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberel.delivery.ui.ActivityBar;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding for a linear layout with an ActivityBar and a RecyclerView. */
public final class ActivityListBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final RecyclerView list;

  private ActivityListBinding2(LinearLayout rootView, ActivityBar activityBar,
      RecyclerView list) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates this binding's layout and binds its views. */
  public static ActivityListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the new root itself rather than the
    // parent, while parent still supplies layout params. Attaching is then done by hand below.
    View root = inflater.inflate(ResourceIds2.activityList,
                                 parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the required views under the given root view. */
  public static ActivityListBinding2 bind(View rootView) {
    // id always holds the last id tried. When the chain falls through, the error names the first
    // child that was missing: for example, listActivityBar if the bar is absent, or recyclerList
    // if only the list is absent.
    int id;
    id = ResourceIds.listActivityBar;
    ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
    if (activityBar != null) {
      id = ResourceIds.recyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        // The cast runs only after both lookups succeed, so a root that is not a LinearLayout
        // fails with ClassCastException, not with the missing-view error.
        return new ActivityListBinding2((LinearLayout) rootView, activityBar, list);
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
