/*
 * Binds the order details layout: a ConstraintLayout root with nineteen required descendants.
 * These include nested layouts (two LinearLayouts, a FrameLayout, a FlexboxLayout, an inner
 * ConstraintLayout), plain Views used as divider and separator, many TextViews, a
 * LinkableTextView, a CheckBox and an ImageView. inflate inflates ResourceIds2.orderDetailsLayout
 * and calls bind, which searches the nineteen ids in declaration order and either builds the
 * binding or throws naming the first missing id. Because bind stops at the first failure, adding
 * one missing view to the layout can reveal the next missing one on the following run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.flexbox.FlexboxLayout;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class OrderDetailsBinding2 implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it and it is distinct from innerLayout.
     */
    private final ConstraintLayout root;

    public final LinearLayout layout;
    /**
     * divider and separator are typed as plain View, so only View methods are available on them
     * without a further cast.
     */
    public final View divider;
    public final TextView titleText;
    public final LinkableTextView linkText;
    public final LinearLayout containerLayout;
    public final View separator;
    public final FrameLayout frameLayout;
    public final TextView infoText;
    public final FlexboxLayout flexLayout;
    public final TextView priceText;
    public final TextView amountText;
    /**
     * A second ConstraintLayout nested under root, kept separately from the root returned by
     * getRoot.
     */
    public final ConstraintLayout innerLayout;
    public final TextView notesText;
    public final TextView addressText;
    public final TextView timeText;
    public final CheckBox checkBox;
    public final TextView detailText;
    public final TextView hintText;
    public final ImageView icon;

    /**
     * Parameters are positional and many share the TextView type, so swapping two arguments still
     * compiles but stores the wrong views in the fields; keep this order matched with the call in
     * bind.
     */
    private OrderDetailsBinding2(ConstraintLayout root, LinearLayout layout, View divider, TextView titleText,
            LinkableTextView linkText, LinearLayout containerLayout, View separator, FrameLayout frameLayout,
            TextView infoText, FlexboxLayout flexLayout, TextView priceText, TextView amountText, ConstraintLayout innerLayout,
            TextView notesText, TextView addressText, TextView timeText, CheckBox checkBox, TextView detailText,
            TextView hintText, ImageView icon) {
        this.root = root;
        this.layout = layout;
        this.divider = divider;
        this.titleText = titleText;
        this.linkText = linkText;
        this.containerLayout = containerLayout;
        this.separator = separator;
        this.frameLayout = frameLayout;
        this.infoText = infoText;
        this.flexLayout = flexLayout;
        this.priceText = priceText;
        this.amountText = amountText;
        this.innerLayout = innerLayout;
        this.notesText = notesText;
        this.addressText = addressText;
        this.timeText = timeText;
        this.checkBox = checkBox;
        this.detailText = detailText;
        this.hintText = hintText;
        this.icon = icon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderDetailsBinding2 bind(@NonNull View view) {
        int id;
        // Labeled block used as an early exit: each lookup first stores its id, and a null result
        // breaks out so the code after the block reports that id. With nineteen steps, only the
        // first absent view is reported.
        missingId: {
            id = ResourceIds.detailsLayout;
            LinearLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.detailsDivider;
            // Looked up as a plain View, so any view type carrying detailsDivider is accepted.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.detailsTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.detailsLinkText;
            // The result is cast to LinkableTextView at assignment; a plain TextView with this id
            // would throw ClassCastException instead of the missing-id error.
            LinkableTextView linkText = ViewBindings.findChildViewById(view, id);
            if (linkText == null) {
                break missingId;
            }

            id = ResourceIds.detailsContainerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(view, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailsSeparator;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.detailsFrameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailsInfoText;
            TextView infoText = ViewBindings.findChildViewById(view, id);
            if (infoText == null) {
                break missingId;
            }

            id = ResourceIds.detailsFlexLayout;
            // FlexboxLayout comes from the flexbox library, and the same cast rule applies to the
            // view found under this id.
            FlexboxLayout flexLayout = ViewBindings.findChildViewById(view, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailsPriceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.detailsAmountText;
            TextView amountText = ViewBindings.findChildViewById(view, id);
            if (amountText == null) {
                break missingId;
            }

            id = ResourceIds.detailsInnerLayout;
            // findChildViewById searches below the root, so this finds the nested ConstraintLayout
            // and never the root itself.
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(view, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailsNotesText;
            TextView notesText = ViewBindings.findChildViewById(view, id);
            if (notesText == null) {
                break missingId;
            }

            id = ResourceIds.detailsAddressText;
            TextView addressText = ViewBindings.findChildViewById(view, id);
            if (addressText == null) {
                break missingId;
            }

            id = ResourceIds.detailsTimeText;
            TextView timeText = ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.detailsCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.detailsDetailText;
            TextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.detailsHintText;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.detailsIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed; the root cast throws
            // ClassCastException if view is not a ConstraintLayout.
            return new OrderDetailsBinding2((ConstraintLayout) view, layout, divider, titleText, linkText, containerLayout,
                    separator, frameLayout, infoText, flexLayout, priceText, amountText, innerLayout, notesText, addressText,
                    timeText, checkBox, detailText, hintText, icon);
        }
        // If detailsPriceText was the first missing view, id still holds it here, and the message
        // is the fixed prefix followed by its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not parent, is returned and handed to bind.
        View root = inflater.inflate(ResourceIds2.orderDetailsLayout, parent, false);
        // A true attachToParent requires a non-null parent for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
