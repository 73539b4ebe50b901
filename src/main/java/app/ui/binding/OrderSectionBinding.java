/*
 * Binds an expandable order section whose root is an ExpandableContainer. The root holds a title,
 * a GridLayout, an ExpandableLayout, a LargeSectionHeaderView and two more TextViews. inflate
 * inflates ResourceIds2.orderSectionLayout and calls bind, which searches six child ids in order
 * and throws naming the first one missing. The root is exposed twice, through getRoot and through
 * the container field, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

public final class OrderSectionBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it, and the container field holds the same
     * reference.
     */
    private final ExpandableContainer root;

    public final TextView titleText;
    public final GridLayout gridLayout;
    public final ExpandableLayout expandableLayout;
    public final LargeSectionHeaderView headerView;
    public final TextView firstText;
    public final TextView secondText;
    /**
     * bind passes the bound view for both root and container, so container == getRoot() always
     * holds, and there is no separate lookup for it.
     */
    public final ExpandableContainer container;

    private OrderSectionBinding(ExpandableContainer root, TextView titleText, GridLayout gridLayout,
            ExpandableLayout expandableLayout, LargeSectionHeaderView headerView, TextView firstText, TextView secondText,
            ExpandableContainer container) {
        this.root = root;
        this.titleText = titleText;
        this.gridLayout = gridLayout;
        this.expandableLayout = expandableLayout;
        this.headerView = headerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
    }

    @NonNull
    @Override
    public ExpandableContainer getRoot() {
        return root;
    }

    @NonNull
    public static OrderSectionBinding bind(@NonNull View view) {
        int id;
        // Labeled block used as an early exit: each step stores its id before searching, so a
        // break leaves the first missing id for the message below.
        missingId: {
            id = ResourceIds.sectionTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.sectionGridLayout;
            // This is the androidx GridLayout, so a framework android.widget.GridLayout under this
            // id would fail the cast with ClassCastException.
            GridLayout gridLayout = ViewBindings.findChildViewById(view, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = ResourceIds.sectionExpandableLayout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(view, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = ResourceIds.sectionHeaderView;
            LargeSectionHeaderView headerView = ViewBindings.findChildViewById(view, id);
            if (headerView == null) {
                break missingId;
            }

            id = ResourceIds.sectionFirstText;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.sectionSecondText;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) {
                break missingId;
            }

            // view is cast to ExpandableContainer twice, once for root and once for container; a
            // root of another type throws ClassCastException before any binding exists.
            return new OrderSectionBinding((ExpandableContainer) view, titleText, gridLayout, expandableLayout, headerView,
                    firstText, secondText, (ExpandableContainer) view);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so root is the ExpandableContainer itself and bind can
        // cast it.
        View root = inflater.inflate(ResourceIds2.orderSectionLayout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
