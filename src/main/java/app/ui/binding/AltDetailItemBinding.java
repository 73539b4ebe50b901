/*
 * Binds a layout whose root is itself a DetailItemView, so root and detailItem are the same object
 * and no child lookups happen. inflate creates the view detached and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.mibetec.base.formatter.templates.DetailItemView;

import res.LayoutIds;

public final class AltDetailItemBinding implements ViewBinding {
    private final DetailItemView rootView;
    public final DetailItemView detailItem;

    private AltDetailItemBinding(DetailItemView detailItemView, DetailItemView detailItemView2) {
        this.rootView = detailItemView;
        this.detailItem = detailItemView2;
    }

    @Override
    public DetailItemView getRoot() {
        return this.rootView;
    }

    public static AltDetailItemBinding bind(View view) {
        // A null view throws with the message rootView; a root of any other type fails the cast
        // with ClassCastException.
        if (view != null) {
            DetailItemView detailItemView = (DetailItemView) view;
            return new AltDetailItemBinding(detailItemView, detailItemView);
        }
        throw new NullPointerException("rootView");
    }

    public static AltDetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false still lets the parent supply layout params, while attaching
        // is done separately under the z check.
        View inflate = layoutInflater.inflate(LayoutIds.altDetailItem, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
