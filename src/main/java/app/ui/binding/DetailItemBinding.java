/*
 * Wraps the detail-item layout, whose root view is itself the DetailItemView. bind therefore needs
 * no child lookups and stores the same object as both root and detailItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.mibetec.base.formatter.templates.DetailItemView;

import res.LayoutIds;

public final class DetailItemBinding implements ViewBinding {
    private final DetailItemView rootView;
    public final DetailItemView detailItem;

    private DetailItemBinding(DetailItemView detailItemView, DetailItemView detailItemView2) {
        this.rootView = detailItemView;
        this.detailItem = detailItemView2;
    }

    @Override
    public DetailItemView getRoot() {
        return this.rootView;
    }

    public static DetailItemBinding bind(View view) {
        // Null input throws with the message rootView; a non-null root of another class fails the
        // cast instead.
        if (view != null) {
            DetailItemView detailItemView = (DetailItemView) view;
            return new DetailItemBinding(detailItemView, detailItemView);
        }
        throw new NullPointerException("rootView");
    }

    public static DetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attach false lets it supply layout params while leaving
        // attachment to the z check.
        View inflate = layoutInflater.inflate(LayoutIds.detailItem, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
