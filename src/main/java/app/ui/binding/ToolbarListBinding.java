/*
 * Binds a LinearLayout screen with a toolbar, a title, a content area, a fragment container, a
 * recycler list and an action button. bind looks up the six children in that order, the same order
 * the constructor takes them. Only when all are present does it cast the root and build the
 * binding. inflate inflates LayoutIds.toolbarList detached, optionally attaches it, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ToolbarListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button actionButton;
    /**
     * Found by the listFragmentContainer id and cast by bind, so the layout must use a FrameLayout
     * or a subclass there.
     */
    public final FrameLayout fragmentContainer;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleText;

    private ToolbarListBinding(LinearLayout linearLayout, Toolbar toolbar, TextView textView, LinearLayout linearLayout2, FrameLayout frameLayout, RecyclerView recyclerView, Button button) {
        this.rootView = linearLayout;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.contentLayout = linearLayout2;
        this.fragmentContainer = frameLayout;
        this.recyclerView = recyclerView;
        this.actionButton = button;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ToolbarListBinding bind(View view) {
        int id = ResourceIds.toolbar;
        // Since id is set before each lookup, a layout whose toolbar, title and content exist but
        // whose fragment container is missing fails with a message naming listFragmentContainer.
        // In that case the recycler and button are never looked up.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = ResourceIds.listTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ResourceIds.listContent;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = ResourceIds.listFragmentContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = ResourceIds.listRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ResourceIds.listActionButton;
                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                            if (button != null) {
                                return new ToolbarListBinding((LinearLayout) view, toolbar, textView, linearLayout, frameLayout, recyclerView, button);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false returns the layout root itself rather than the parent, which
        // bind needs. z then controls attachment and requires a non-null viewGroup when true.
        View inflate = layoutInflater.inflate(LayoutIds.toolbarList, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
