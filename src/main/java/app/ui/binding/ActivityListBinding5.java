/*
 * Holds typed references to the views of the layout ResourceIds2.activityList. inflate creates
 * that layout and passes its root to bind. bind looks up four required children by id in a fixed
 * order and builds the instance from them. The first id that is not found is reported in a
 * NullPointerException, and none of the later lookups run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActivityListBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityListBinding5(@NonNull LinearLayout root, @NonNull ActivityBar activityBar,
      @NonNull TextView emptyText, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.activityBar = activityBar;
    this.emptyText = emptyText;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that match
    // the parent without adding the view. The view is then attached by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.activityList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding5 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so when a lookup returns null and breaks out, id
    // still holds that view's id. For example, if only refreshLayout is absent, three lookups pass
    // and the message names ResourceIds.refreshLayout.
    missingId: {
      id = ResourceIds.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all four children were found.
      return new ActivityListBinding5((LinearLayout) rootView, activityBar, emptyText, list, refreshLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. An id
    // these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
