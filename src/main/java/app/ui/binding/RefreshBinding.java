/*
 * Binds a screen with a content frame, a back button, a swipe-to-refresh container, a title and an
 * action-button holder, all under a LinearLayout root. bind checks the five child IDs in that
 * order and returns the holder only when all are present. inflate builds the tree from a layout
 * resource and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RefreshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flContent;
    /**
     * Starts with a capital letter, while its lookup ID is ResourceIds.ibBack.
     */
    @NonNull
    public final ImageButton IbBack;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTitle;
    /**
     * Looked up under ResourceIds.titleBar, not under an ID named for action buttons.
     */
    @NonNull
    public final LinearLayout wActionButtonsholderView;

    private RefreshBinding(
        @NonNull LinearLayout rootView,
        @NonNull FrameLayout flContent,
        @NonNull ImageButton IbBack,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull TextView tvTitle,
        @NonNull LinearLayout wActionButtonsholderView
    ) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.IbBack = IbBack;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.wActionButtonsholderView = wActionButtonsholderView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.refreshLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RefreshBinding.bind(view);
    }

    @NonNull
    public static RefreshBinding bind(@NonNull View rootView) {
        // The exception names the first of the five views that is absent, in this lookup order.
        int id = ResourceIds.flContent;
        FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
        if (flContent != null) {
            id = ResourceIds.ibBack;
            ImageButton IbBack = ViewBindings.findChildViewById(rootView, id);
            if (IbBack != null) {
                id = ResourceIds.refreshLayout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = ResourceIds.tvTitle;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = ResourceIds.titleBar;
                        // The result is assigned to a LinearLayout, so a view of another type
                        // carrying the titleBar ID throws ClassCastException here.
                        LinearLayout wActionButtonsholderView = ViewBindings.findChildViewById(rootView, id);
                        if (wActionButtonsholderView != null) {
                            return new RefreshBinding((LinearLayout) rootView, flContent, IbBack,
                                refreshLayout, tvTitle, wActionButtonsholderView);
                        }
                    }
                }
            }
        }
        // id holds whichever of the five IDs was being searched when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
