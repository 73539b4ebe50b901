/*
 * Binds a layout whose root is the RecyclerView itself. bind only checks for null and casts,
 * storing the same view as rootView and recyclerView. inflate creates it detached and optionally
 * attaches it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class RecyclerListBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private RecyclerListBinding(RecyclerView rootRecyclerView, RecyclerView recyclerView) {
        this.rootView = rootRecyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static RecyclerListBinding bind(View view) {
        // No child lookups run. Null throws with the message rootView, and a root that is not a
        // RecyclerView fails the cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.recyclerList, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
