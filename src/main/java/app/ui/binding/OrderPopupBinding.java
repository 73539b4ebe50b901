/*
 * Binds the order-popup layout, a FrameLayout root containing an OrderPopupView. bind finds the
 * popup, then stores the cast root as both rootView and frame. The single-argument inflate is a
 * shortcut with no parent. The three-argument form inflates detached, optionally attaches, and
 * binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.order_popup.view.OrderPopupView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class OrderPopupBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final OrderPopupView orderPopup;
    public final FrameLayout frame;

    private OrderPopupBinding(FrameLayout frameLayout, OrderPopupView orderPopupView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.orderPopup = orderPopupView;
        this.frame = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static OrderPopupBinding bind(View view) {
        int id = ResourceIds.orderPopup;
        // A missing popup throws with a message naming orderPopup; it is the only required child.
        OrderPopupView orderPopupView = (OrderPopupView) ViewBindings.findChildViewById(view, id);
        if (orderPopupView != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            return new OrderPopupBinding(frameLayout, orderPopupView, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderPopupBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attach false, the inflated root gets no layout params from a
        // parent, and addView is never reached.
        return inflate(layoutInflater, null, false);
    }

    public static OrderPopupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.orderPopup, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
