/*
 * Holds typed references to the seven views of the courier info layout, so callers reach them
 * without repeated findViewById calls. inflate builds the view tree from
 * ResourceIds2.courierInfoLayout, optionally adds it to a parent, then hands the root to bind.
 * bind looks up each child id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CourierInfoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, so it is the view a
     * caller adds to a hierarchy or sets as content.
     */
    private final ConstraintLayout root;

    public final LinearLayout layout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final TextView priceText;
    public final TextView statusText;
    public final Barrier barrier;

    private CourierInfoBinding(ConstraintLayout root, LinearLayout layout, TextView titleText, TextView subtitleText,
            ImageView iconView, TextView priceText, TextView statusText, Barrier barrier) {
        this.root = root;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.priceText = priceText;
        this.statusText = statusText;
        this.barrier = barrier;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CourierInfoBinding bind(@NonNull View view) {
        int id;
        // Labeled block used as an early exit: a failed lookup breaks out with id still holding
        // the id just searched, and the code after the block turns it into the error message. Each
        // step reassigns id before searching, so the report names the first missing view; if the
        // title text is absent, the message names courierTitleText and the later views are never
        // searched.
        missingId: {
            id = ResourceIds.courierInfoContainer;
            LinearLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.courierTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.courierSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.courierIconView;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.courierPriceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.courierStatusText;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.courierBarrier;
            Barrier barrier = ViewBindings.findChildViewById(view, id);
            if (barrier == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the cast throws
            // ClassCastException if the bound view is not a ConstraintLayout.
            return new CourierInfoBinding((ConstraintLayout) view, layout, titleText, subtitleText, iconView, priceText, statusText, barrier);
        }
        // getResourceName yields the full package:type/entry name of the missing id and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CourierInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // parent but returns the inflated root itself, which is what bind needs.
        View root = inflater.inflate(ResourceIds2.courierInfoLayout, parent, false);
        // With attachToParent true, parent must be non-null despite @Nullable, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
