/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout. inflate
 * creates the layout and hands it to bind. bind looks up six descendants by id in a fixed order
 * and builds the binding only when all of them are present. Otherwise it throws, naming the first
 * id that was not found. The root is stored twice, once as the private root returned by getRoot
 * and once as the public container field, so both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a frame with a scroll view, an image, content and two text views.
 */
public final class DetailScrollBinding implements ViewBinding {
    /**
     * Same object as the root. It is set from the bound view itself rather than from a lookup, so
     * it is never null once bind returns.
     */
    public final FrameLayout container;

    public final LinearLayout content;

    private final FrameLayout root;

    public final ImageView image;

    public final NestedScrollView scrollView;

    public final FrameLayout frame;

    public final TextView titleText;

    public final TextView label;

    private DetailScrollBinding(
            FrameLayout root,
            TextView titleText,
            ImageView image,
            LinearLayout content,
            FrameLayout frame,
            FrameLayout container,
            NestedScrollView scrollView,
            TextView label) {
        this.root = root;
        this.titleText = titleText;
        this.image = image;
        this.content = content;
        this.frame = frame;
        this.container = container;
        this.scrollView = scrollView;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and viewId is reassigned just before
     * each lookup, so when a lookup returns null the message names that exact id. For example, if
     * the image is absent, viewId still holds ResourceIds.image when the chain falls through. A
     * view found with an unexpected type fails with a ClassCastException instead.
     */
    public static DetailScrollBinding bind(View view) {
        int viewId = ResourceIds.detailTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (titleText != null) {
            viewId = ResourceIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (image != null) {
                viewId = ResourceIds.detailContent;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (content != null) {
                    viewId = ResourceIds.progress;
                    FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                    if (frame != null) {
                        // The root view itself is also exposed as the container.
                        FrameLayout container = (FrameLayout) view;
                        viewId = ResourceIds.scrollView;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
                        if (scrollView != null) {
                            viewId = ResourceIds.labelText;
                            TextView label = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (label != null) {
                                return new DetailScrollBinding((FrameLayout) view, titleText, image, content, frame, container, scrollView, label);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static DetailScrollBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters for the
        // root. Attaching is then done by hand, so bind always receives the inflated root rather
        // than the parent.
        View view = inflater.inflate(ResourceIds2.detailScroll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
