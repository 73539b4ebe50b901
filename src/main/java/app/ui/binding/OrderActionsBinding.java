/*
 * Collects typed references to the ten descendants of a FrameLayout-rooted layout, including an
 * ActivityBar, a ProgressView, a Space, a frame with an image and three Buttons. inflate creates
 * the layout and hands it to bind, the only place a binding is built. bind walks the ids in a
 * fixed order and gives up at the first missing one. The private root and the public fields are
 * final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import ru.mibetec.base.ui.views.ProgressView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a layout with an activity bar, a progress view, an image frame and action buttons.
 */
public final class OrderActionsBinding implements ViewBinding {
    public final ActivityBar activityBar;

    private final FrameLayout root;

    public final Button button;

    public final FrameLayout frame;

    public final Button firstButton;

    public final ImageView image;

    public final ProgressView progressView;

    public final Button secondButton;

    public final Space space;

    public final TextView label;

    public final TextView titleText;

    private OrderActionsBinding(
            FrameLayout root,
            ActivityBar activityBar,
            TextView titleText,
            Button button,
            Space space,
            ProgressView progressView,
            FrameLayout frame,
            ImageView image,
            Button firstButton,
            Button secondButton,
            TextView label) {
        this.root = root;
        this.activityBar = activityBar;
        this.titleText = titleText;
        this.button = button;
        this.space = space;
        this.progressView = progressView;
        this.frame = frame;
        this.image = image;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Ten lookups run in order: activity bar, title, main button, space, progress view, frame,
     * frame image, first action button, second action button, action label. Each sits inside the
     * previous success. If the fifth, the progress view, is missing, four lookups succeed, the
     * fifth fails and the rest are never tried.
     */
    public static OrderActionsBinding bind(View view) {
        int viewId = ResourceIds.activityBar;
        ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(view, viewId);
        if (activityBar != null) {
            viewId = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (titleText != null) {
                viewId = ResourceIds.mainButton;
                Button button = (Button) ViewBindings.findChildViewById(view, viewId);
                if (button != null) {
                    viewId = ResourceIds.space;
                    Space space = (Space) ViewBindings.findChildViewById(view, viewId);
                    if (space != null) {
                        // The progress view is looked up by ResourceIds.progress and cast to
                        // ProgressView. A view with that id but of another type throws
                        // ClassCastException.
                        viewId = ResourceIds.progress;
                        ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, viewId);
                        if (progressView != null) {
                            viewId = ResourceIds.frame;
                            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                            if (frame != null) {
                                // The image is searched from the root, not from frame, so it is
                                // found wherever it sits beneath the root.
                                viewId = ResourceIds.frameImage;
                                ImageView image = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (image != null) {
                                    viewId = ResourceIds.firstActionButton;
                                    Button firstButton = (Button) ViewBindings.findChildViewById(view, viewId);
                                    if (firstButton != null) {
                                        viewId = ResourceIds.secondActionButton;
                                        Button secondButton = (Button) ViewBindings.findChildViewById(view, viewId);
                                        if (secondButton != null) {
                                            viewId = ResourceIds.actionLabel;
                                            TextView label = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (label != null) {
                                                // The constructor takes the views in lookup order,
                                                // with the root first. The fields are declared in a
                                                // different order, which does not matter since each
                                                // is assigned by name.
                                                return new OrderActionsBinding((FrameLayout) view, activityBar, titleText, button, space, progressView, frame, image, firstButton, secondButton, label);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, when viewId names that view's resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static OrderActionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and attached afterwards on request, so the returned
        // binding's root is always the inflated FrameLayout.
        View view = inflater.inflate(ResourceIds2.orderActions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
