/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding an ActivityBar and a
 * RecyclerView. inflate builds the layout from ResourceIds2.activity_list_4 and hands the new root
 * to bind. bind looks up both children by id and returns a binding, or throws if a child is
 * absent. The constructor is private, so instances come only from these two static methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.ActivityBar;

public final class ActivityListBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final RecyclerView list;

  private ActivityListBinding4(@NonNull ConstraintLayout root, @NonNull ActivityBar activityBar,
      @NonNull RecyclerView list) {
    this.root = root;
    this.activityBar = activityBar;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityListBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while parent still supplies layout params; attaching is done by hand afterwards so
    // that bind is given the inflated root.
    View root = inflater.inflate(ResourceIds2.activity_list_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding4 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivityListBinding4((ConstraintLayout) rootView, activityBar, list);
    }
    // getResourceName renders the failing id as package:id/name text for the message; because
    // lookups run in order, only the first absent view is reported even if both are gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
