/*
 * View binding for a layout whose root is a ConstraintLayout holding an ActivityBar and a
 * RecyclerView. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id, then either returns a binding that holds them or throws an exception naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.ActivityBar;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityListBinding7 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ActivityBar activityBar;

  public final RecyclerView recyclerView;

  private ActivityListBinding7(ConstraintLayout rootView,
      ActivityBar activityBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityListBinding7 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params. Because addView comes
    // afterwards, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityListBinding7 bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id of that lookup, and the
    // error path turns it into a resource name.
    missingId: {
      id = ViewIds.activity_bar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityListBinding7((ConstraintLayout) rootView, activityBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
