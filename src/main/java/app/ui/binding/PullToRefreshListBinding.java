/*
 * Binds a layout rooted in a RelativeLayout that holds a title text and a
 * PullToRefreshRecyclerView. inflate builds it from ResourceIds2.pullToRefreshList, optionally
 * adds it to parent, and calls bind. bind resolves the two children in order and throws, naming
 * the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding class for a layout with a text view and a pull-to-refresh list */
public final class PullToRefreshListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView title;

  public final PullToRefreshRecyclerView list;

  private PullToRefreshListBinding(RelativeLayout rootView, TextView title,
      PullToRefreshRecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflates this binding's layout and binds its views. */
  public static PullToRefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Using false here keeps the inflated root as the return value. Attaching to parent, when
    // requested, is done explicitly after inflation.
    View root = inflater.inflate(ResourceIds2.pullToRefreshList,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the required views under the given root view. */
  public static PullToRefreshListBinding bind(View rootView) {
    // The title is resolved first and the list second, so a layout lacking both reports
    // ResourceIds.title.
    int id;
    id = ResourceIds.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = ResourceIds.refreshList;
      // The list is found under ResourceIds.refreshList, and the generic lookup returns it typed
      // as PullToRefreshRecyclerView.
      PullToRefreshRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        // The root must be a RelativeLayout; any other root type fails this cast with
        // ClassCastException.
        return new PullToRefreshListBinding((RelativeLayout) rootView, title, list);
      }
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
