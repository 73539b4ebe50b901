/*
 * Binds the imageTextRow layout: a LinearLayout root with an image and a text view, found by id
 * and kept as fields. inflate builds the layout and calls bind. bind needs both children and
 * throws a NullPointerException naming the first absent one.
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

import res.LayoutIds;
import app.res.ResourceIds;

public final class LabeledImageRowBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Holds the root again; the constructor receives the same cast view for both root and
     * container.
     */
    public final LinearLayout container;

    public final ImageView imageView;

    public final TextView textView;

    private LabeledImageRowBinding(LinearLayout root, LinearLayout container, ImageView imageView,
            TextView textView) {
        this.root = root;
        this.container = container;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LabeledImageRowBinding bind(View rootView) {
        // Casting before any lookup means a root of the wrong type fails with ClassCastException
        // even if the children are missing.
        LinearLayout container = (LinearLayout) rootView;
        int id;
        missingId: {
            // The image id is shared with ProgressImageBinding's image view.
            id = ResourceIds.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.rowText;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new LabeledImageRowBinding(container, container, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LabeledImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
