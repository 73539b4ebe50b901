/*
 * Turns a layout whose root is a LinearLayout into an object with typed references to its
 * ActivityBar and RecyclerView. inflate builds the view tree and delegates to bind, which performs
 * all lookups and yields a binding only when every required child is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.ActivityBar;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityListBinding6 implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final RecyclerView recyclerView;

  private ActivityListBinding6(@NonNull LinearLayout rootView, @NonNull ActivityBar activityBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the root is added below just
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding6 bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the lookup that failed, e.g. a missing list
    // leaves ResourceIds.itemsRecyclerView, which the thrown message then names.
    missingId: {
      id = ResourceIds.activityBar;
      ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.itemsRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityListBinding6((LinearLayout) rootView, activityBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
