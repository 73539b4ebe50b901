/*
 * Binds a FrameLayout containing one progress bar, the only view it must find by id. inflate
 * creates the layout and passes it to bind, which throws a NullPointerException naming
 * frameProgress when the bar is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressOverlayBinding implements ViewBinding {
    private final FrameLayout root;

    public final ProgressBar progressBar;

    /**
     * Refers to the root FrameLayout itself rather than to a child.
     */
    public final FrameLayout frame;

    private ProgressOverlayBinding(FrameLayout root, ProgressBar progressBar, FrameLayout frame) {
        this.root = root;
        this.progressBar = progressBar;
        this.frame = frame;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ProgressOverlayBinding bind(View rootView) {
        // id is kept in a variable so the message can name the resource that was not found.
        int id = ResourceIds.frameProgress;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            FrameLayout root = (FrameLayout) rootView;
            return new ProgressOverlayBinding(root, progressBar, root);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProgressOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params; addView
        // attaches the view only on request.
        View root = inflater.inflate(LayoutIds.progressFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
