/*
 * Gives typed access to the six named descendants of a LinearLayout-rooted layout, among them an
 * ErrorView and a ProgressView. inflate builds the layout and always routes it through bind. bind
 * checks the descendants one at a time and either returns a fully populated binding or throws, so
 * no field is ever left null. getRoot returns the inflated LinearLayout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.ErrorView;
import ru.mibetec.base.ui.views.ProgressView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a layout with an image, an error view, a progress view and two text views.
 */
public final class ErrorProgressBinding implements ViewBinding {
    private final LinearLayout root;

    public final LinearLayout content;

    public final ErrorView errorView;

    public final ImageView image;

    public final ProgressView progressView;

    public final TextView titleText;

    public final TextView messageText;

    private ErrorProgressBinding(
            LinearLayout root,
            ImageView image,
            ErrorView errorView,
            LinearLayout content,
            ProgressView progressView,
            TextView titleText,
            TextView messageText) {
        this.root = root;
        this.image = image;
        this.errorView = errorView;
        this.content = content;
        this.progressView = progressView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks run in this order: image, error view, content, progress view, title, message. Because
     * the ifs nest, the first absent view stops the search. A layout missing both the progress
     * view and the message therefore reports only the progress view's id.
     */
    public static ErrorProgressBinding bind(View view) {
        int viewId = ResourceIds.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (image != null) {
            viewId = ResourceIds.errorView;
            ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, viewId);
            if (errorView != null) {
                viewId = ResourceIds.contentLayout;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (content != null) {
                    viewId = ResourceIds.progressView;
                    ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, viewId);
                    if (progressView != null) {
                        viewId = ResourceIds.labelText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (titleText != null) {
                            viewId = ResourceIds.messageText;
                            TextView messageText = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (messageText != null) {
                                // The root cast assumes the bound view is a LinearLayout. Any
                                // other root type throws ClassCastException here, after all
                                // lookups have passed.
                                return new ErrorProgressBinding((LinearLayout) view, image, errorView, content, progressView, titleText, messageText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ErrorProgressBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching but still uses parent, when non-null, to
        // build the root's layout parameters. The view is added by hand only when attachToParent
        // is true, which then needs a non-null parent.
        View view = inflater.inflate(ResourceIds2.errorProgress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
