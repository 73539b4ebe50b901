/*
 * Binds an orders list screen: a filter button, a frame, a progress bar, an empty-state text, a
 * RecyclerView and an included title bar, under a BaseLinearLayout root. bind looks up the plain
 * views in order, then finds the title bar's root and binds it with its own ImageButtonRowBinding,
 * nesting that binding inside this one. inflate builds the tree and defers to bind, so both give
 * the same result or the same missing-view exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    private final BaseLinearLayout rootView;
    @NonNull
    public final ButtonPlus bFilterMyOrders;
    @NonNull
    public final FrameLayout fMyOrdersFrame;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final TextView tvOrdersEmptyText;
    @NonNull
    public final RecyclerView rvOrders;
    /**
     * The same object as the root: bind sets both from rootView.
     */
    @NonNull
    public final BaseLinearLayout wScreenContent;
    /**
     * Holds the nested binding for the included title bar, not a view, so the bar's views are
     * reached through it.
     */
    @NonNull
    public final ImageButtonRowBinding wTitleBar;

    private ListScreenBinding2(
        @NonNull BaseLinearLayout rootView,
        @NonNull ButtonPlus bFilterMyOrders,
        @NonNull FrameLayout fMyOrdersFrame,
        @NonNull ProgressBar pbProgress,
        @NonNull TextView tvOrdersEmptyText,
        @NonNull RecyclerView rvOrders,
        @NonNull BaseLinearLayout wScreenContent,
        @NonNull ImageButtonRowBinding wTitleBar
    ) {
        this.rootView = rootView;
        this.bFilterMyOrders = bFilterMyOrders;
        this.fMyOrdersFrame = fMyOrdersFrame;
        this.pbProgress = pbProgress;
        this.tvOrdersEmptyText = tvOrdersEmptyText;
        this.rvOrders = rvOrders;
        this.wScreenContent = wScreenContent;
        this.wTitleBar = wTitleBar;
    }

    @NonNull
    @Override
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.listScreenLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListScreenBinding2.bind(view);
    }

    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.bFilterMyOrders;
        ButtonPlus bFilterMyOrders = ViewBindings.findChildViewById(rootView, id);
        if (bFilterMyOrders != null) {
            id = ResourceIds.fMyOrdersFrame;
            FrameLayout fMyOrdersFrame = ViewBindings.findChildViewById(rootView, id);
            if (fMyOrdersFrame != null) {
                id = ResourceIds.pbProgress;
                ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
                if (pbProgress != null) {
                    id = ResourceIds.tvOrdersEmptyText;
                    TextView tvOrdersEmptyText = ViewBindings.findChildViewById(rootView, id);
                    if (tvOrdersEmptyText != null) {
                        // The orders list is found under the shared ResourceIds.recyclerView ID.
                        id = ResourceIds.recyclerView;
                        RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
                        if (rvOrders != null) {
                            // No lookup is needed because the screen content is the root view
                            // itself, so this field cannot be left null.
                            BaseLinearLayout wScreenContent = (BaseLinearLayout) rootView;
                            id = ResourceIds.titleBar;
                            // Found as a plain View, since only the nested binding needs the bar's
                            // inner views.
                            View wTitleBar = ViewBindings.findChildViewById(rootView, id);
                            if (wTitleBar != null) {
                                // The title bar is an included layout with its own binding.
                                ImageButtonRowBinding binding_wTitleBar = ImageButtonRowBinding.bind(wTitleBar);
                                // rootView is passed twice, once as the root and once as
                                // wScreenContent.
                                return new ListScreenBinding2((BaseLinearLayout) rootView, bFilterMyOrders,
                                    fMyOrdersFrame, pbProgress, tvOrdersEmptyText, rvOrders, wScreenContent,
                                    binding_wTitleBar);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null, and id names the first view that is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
