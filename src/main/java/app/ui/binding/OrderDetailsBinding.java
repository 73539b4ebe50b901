/*
 * Binds an order summary layout: a nested LinearLayout row plus date, number, title and total text
 * views, all under a LinearLayout root. bind finds the row first and the four texts after it, and
 * returns a holder only when all five exist. inflate builds the tree and calls bind, so a layout
 * that lacks any of these IDs fails at once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class OrderDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A child container looked up by its own ID, distinct from the root even though both are
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout layoutOrderNumber;
    @NonNull
    public final TextView orderNumberDateText;
    @NonNull
    public final TextView orderNumberText;
    @NonNull
    public final TextView orderNumberTitle;
    @NonNull
    public final TextView orderNumberTotalText;

    private OrderDetailsBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout layoutOrderNumber,
        @NonNull TextView orderNumberDateText,
        @NonNull TextView orderNumberText,
        @NonNull TextView orderNumberTitle,
        @NonNull TextView orderNumberTotalText
    ) {
        this.rootView = rootView;
        this.layoutOrderNumber = layoutOrderNumber;
        this.orderNumberDateText = orderNumberDateText;
        this.orderNumberText = orderNumberText;
        this.orderNumberTitle = orderNumberTitle;
        this.orderNumberTotalText = orderNumberTotalText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource comes from resources.R.layout, while bind looks up child IDs from
        // ResourceIds, so the inflated layout must contain views with those IDs.
        View view = inflater.inflate(resources.R.layout.order_number_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return OrderDetailsBinding.bind(view);
    }

    @NonNull
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        // Lookups run row, date, number, title, total, and the first one missing is named in the
        // exception.
        int id = ResourceIds.layoutOrderNumber;
        LinearLayout layoutOrderNumber = ViewBindings.findChildViewById(rootView, id);
        if (layoutOrderNumber != null) {
            id = ResourceIds.orderNumberDateText;
            TextView orderNumberDateText = ViewBindings.findChildViewById(rootView, id);
            if (orderNumberDateText != null) {
                id = ResourceIds.orderNumberText;
                TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
                if (orderNumberText != null) {
                    id = ResourceIds.orderNumberTitle;
                    TextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
                    if (orderNumberTitle != null) {
                        id = ResourceIds.orderNumberTotalText;
                        TextView orderNumberTotalText = ViewBindings.findChildViewById(rootView, id);
                        if (orderNumberTotalText != null) {
                            // The arguments follow the constructor's parameter order, which
                            // matches the lookup order.
                            return new OrderDetailsBinding((LinearLayout) rootView, layoutOrderNumber,
                                orderNumberDateText, orderNumberText, orderNumberTitle, orderNumberTotalText);
                        }
                    }
                }
            }
        }
        // Each ID is assigned before its search, so id is left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
