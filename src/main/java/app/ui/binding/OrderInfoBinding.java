/*
 * Binds a ConstraintLayout-rooted layout with three AppCompatTextViews, a MetroTextView and a
 * Barrier, each found by id beneath the root. inflate creates the layout and always finishes in
 * bind. bind returns a binding only when all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.orders.MetroTextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a constraint layout with three text views, a metro text view and a barrier.
 */
public final class OrderInfoBinding implements ViewBinding {
    /**
     * The barrier is a ConstraintLayout helper that is looked up by id like the other views. It
     * must therefore exist in the layout even though it draws nothing.
     */
    public final Barrier barrier;

    public final AppCompatTextView firstText;

    public final MetroTextView metroText;

    private final ConstraintLayout root;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    private OrderInfoBinding(
            ConstraintLayout root,
            AppCompatTextView firstText,
            AppCompatTextView secondText,
            MetroTextView metroText,
            AppCompatTextView thirdText,
            Barrier barrier) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.metroText = metroText;
        this.thirdText = thirdText;
        this.barrier = barrier;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is first text, second text, metro text, third text, barrier. Since the
     * MetroTextView comes third, a layout without it reports ResourceIds.metroText even if the
     * third text and the barrier are missing too.
     */
    public static OrderInfoBinding bind(View view) {
        int viewId = ResourceIds.infoFirstText;
        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
        if (firstText != null) {
            viewId = ResourceIds.infoSecondText;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (secondText != null) {
                viewId = ResourceIds.metroText;
                MetroTextView metroText = (MetroTextView) ViewBindings.findChildViewById(view, viewId);
                if (metroText != null) {
                    viewId = ResourceIds.infoThirdText;
                    AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                    if (thirdText != null) {
                        viewId = ResourceIds.barrier;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, viewId);
                        if (barrier != null) {
                            // The root cast to ConstraintLayout happens only after all five
                            // lookups succeed.
                            return new OrderInfoBinding((ConstraintLayout) view, firstText, secondText, metroText, thirdText, barrier);
                        }
                    }
                }
            }
        }
        // getResourceName maps the failing id back to its name for the message. An id unknown to
        // the view's resources would make it throw Resources.NotFoundException instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static OrderInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the inflated root. If a parent is given, it only
        // shapes the root's layout parameters.
        View view = inflater.inflate(ResourceIds2.orderInfo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
