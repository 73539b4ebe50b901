/*
 * Binds a RelativeLayout-rooted screen that combines a PullToRefreshRecyclerView with a
 * ProgressBar, a ButtonPlus and a LinearLayout, along with two TextViews. inflate produces the
 * root and always passes it to bind. bind resolves the six descendants in a fixed order and throws
 * as soon as one is absent. Callers get either a binding with every field set or an exception,
 * never a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a layout with a pull-to-refresh list, a progress bar and a placeholder block.
 */
public final class ListRefreshBinding implements ViewBinding {
    public final PullToRefreshRecyclerView list;

    private final RelativeLayout root;

    public final ButtonPlus button;

    public final LinearLayout content;

    public final ProgressBar progress;

    public final TextView firstText;

    public final TextView secondText;

    private ListRefreshBinding(
            RelativeLayout root,
            ProgressBar progress,
            ButtonPlus button,
            LinearLayout content,
            TextView firstText,
            TextView secondText,
            PullToRefreshRecyclerView list) {
        this.root = root;
        this.progress = progress;
        this.button = button;
        this.content = content;
        this.firstText = firstText;
        this.secondText = secondText;
        this.list = list;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Search order is progress, button, content, first text, second text, list. The list is
     * checked last, so a layout missing only the list passes five lookups before failing with
     * ResourceIds.refreshList in the message.
     */
    public static ListRefreshBinding bind(View view) {
        int viewId = ResourceIds.listProgress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
        if (progress != null) {
            viewId = ResourceIds.plusButton;
            ButtonPlus button = (ButtonPlus) ViewBindings.findChildViewById(view, viewId);
            if (button != null) {
                viewId = ResourceIds.listContent;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (content != null) {
                    viewId = ResourceIds.listFirstText;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (firstText != null) {
                        viewId = ResourceIds.listSecondText;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (secondText != null) {
                            viewId = ResourceIds.refreshList;
                            PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) ViewBindings.findChildViewById(view, viewId);
                            if (list != null) {
                                // Only here is the root cast to RelativeLayout; the lookups before
                                // it accept any View.
                                return new ListRefreshBinding((RelativeLayout) view, progress, button, content, firstText, secondText, list);
                            }
                        }
                    }
                }
            }
        }
        // The thrown NullPointerException's message names the missing resource. For example, it
        // carries the entry name of ResourceIds.plusButton if the button is absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ListRefreshBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the call returns the new root instead of parent. If a parent
        // is given, it still generates the root's layout parameters.
        View view = inflater.inflate(ResourceIds2.listRefresh, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
