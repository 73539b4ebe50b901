/*
 * Binds a FrameLayout holding an image, a title and a progress bar, each looked up by id and
 * exposed as a field. inflate creates the layout, optionally adds it to a parent and then calls
 * bind. bind builds the binding only when all three children exist; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressImageBinding implements ViewBinding {
    private final FrameLayout root;

    public final ImageView imageView;

    public final TextView titleText;

    public final ProgressBar progressBar;

    /**
     * Not a separate child: bind passes the root FrameLayout for both root and overlayLayout.
     */
    public final FrameLayout overlayLayout;

    private ProgressImageBinding(FrameLayout root, ImageView imageView, TextView titleText,
            ProgressBar progressBar, FrameLayout overlayLayout) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ProgressImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // The title uses its own progressTitle id, while the bar below uses the progress
                // id that WebViewBinding also looks up.
                id = ResourceIds.progressTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.progress;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // rootView is cast twice to the same FrameLayout; a different root type
                        // throws ClassCastException here, after the lookups succeed.
                        return new ProgressImageBinding((FrameLayout) rootView, imageView, titleText, progressBar, (FrameLayout) rootView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProgressImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.progressImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
