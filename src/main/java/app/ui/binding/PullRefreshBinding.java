/*
 * Binds the pull_refresh layout, a RelativeLayout root holding a tip TextView and a
 * PullToRefreshRecyclerView. bind looks up both by id and throws naming the first one missing;
 * inflate builds the layout, optionally adds it to parent, and then binds the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullRefreshBinding implements ViewBinding {
    /**
     * Root of the tree, typed as RelativeLayout because bind casts the given view to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tipTextView;

    @NonNull
    public final PullToRefreshRecyclerView vListOrders;

    private PullRefreshBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView tipTextView,
            @NonNull final PullToRefreshRecyclerView vListOrders) {
        this.rootView = rootView;
        this.tipTextView = tipTextView;
        this.vListOrders = vListOrders;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Searches tip_text_view first and then v_list_orders. If the first is missing, the second is
     * never searched and the error names tip_text_view.
     */
    @NonNull
    public static PullRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.tip_text_view;
            TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipTextView == null) {
                break missingId;
            }
            id = ResourceIds.v_list_orders;
            PullToRefreshRecyclerView vListOrders = ViewBindings.findChildViewById(rootView, id);
            if (vListOrders == null) {
                break missingId;
            }
            // The root cast runs only after both children were found. A non-RelativeLayout root
            // throws ClassCastException here.
            return new PullRefreshBinding((RelativeLayout) rootView, tipTextView, vListOrders);
        }
        // Example: with tip_text_view present but v_list_orders absent, id holds v_list_orders and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PullRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Detached inflation applies parent's layout parameters. Whether the root is added depends
        // on addToParent.
        View root = inflater.inflate(LayoutIds.pull_refresh, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return PullRefreshBinding.bind(root);
    }
}
