/*
 * Binds a RelativeLayout that holds a header TextView, a RecyclerView list and a footer TextView.
 * inflate creates the tree and passes its root to bind, which resolves header, list and footer in
 * that order. The binding is built only if all three exist; otherwise a NullPointerException names
 * the first missing id. No adapter or layout manager is set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView footer;

    private RecyclerListBinding2(@NonNull RelativeLayout root, @NonNull TextView header,
            @NonNull RecyclerView list, @NonNull TextView footer) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.footer = footer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout root itself; the parent only provides layout params.
        View root = inflater.inflate(LayoutIds.resIdRecyclerList, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        // Holds the current lookup's id so a break can report it.
        int id;
        missingId: {
            id = ResourceIds.resIdHeader;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ResourceIds.resIdList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.resIdListFooter;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new RecyclerListBinding2((RelativeLayout) rootView, header, list, footer);
        }
        // For example, a layout without the list breaks on the second lookup, and the message
        // names the resource behind resIdList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
