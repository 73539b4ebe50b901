/*
 * Binds a layout whose views are added straight into a caller's parent. inflate adds them there,
 * then bind finds the overlay, the ClippedView and a text view by id under that parent and keeps
 * references to them. When the binding is made through inflate, its root is that parent itself
 * rather than a new view, so getRoot returns the ViewGroup the caller passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.order_popup.view.ClippedView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ClippedOrderBinding implements ViewBinding {
    /**
     * Typed View because inflate hands over the parent, whatever ViewGroup subclass it is.
     */
    private final View root;

    public final View overlayView;

    public final ClippedView clippedView;

    public final TextView titleText;

    private ClippedOrderBinding(View root, View overlayView, ClippedView clippedView,
            TextView titleText) {
        this.root = root;
        this.overlayView = overlayView;
        this.clippedView = clippedView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ClippedOrderBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView != null) {
                id = ResourceIds.clippedView;
                ClippedView clippedView = ViewBindings.findChildViewById(rootView, id);
                if (clippedView != null) {
                    // The text view is looked up by the captionText id but exposed as titleText.
                    id = ResourceIds.captionText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ClippedOrderBinding(rootView, overlayView, clippedView, titleText);
                    }
                }
            }
        }
        // Reached when any lookup returns null; id still holds the id tried last, so the message
        // names the first view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ClippedOrderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches to parent, so the new views land inside it. bind
            // then searches the whole of parent, not only the views just added.
            inflater.inflate(LayoutIds.clippedOrder, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
