/*
 * Wraps a LinearLayout-rooted row containing an ImageButton and two TextViews. It exposes them as
 * final fields only after bind has confirmed that all three exist beneath the root. inflate
 * creates the row, optionally attaches it to a parent and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a row with an image button and two text views.
 */
public final class ImageButtonTextBinding implements ViewBinding {
    public final ImageButton button;

    private final LinearLayout root;

    public final TextView primaryText;

    public final TextView secondaryText;

    private ImageButtonTextBinding(
            LinearLayout root,
            ImageButton button,
            TextView primaryText,
            TextView secondaryText) {
        this.root = root;
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The second text view is resolved from ResourceIds.labelText. If any of the three lookups
     * returns null, the method skips the remaining ones and throws, with viewId still holding the
     * id that failed.
     */
    public static ImageButtonTextBinding bind(View view) {
        int viewId = ResourceIds.iconButton;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = ResourceIds.primaryText;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (primaryText != null) {
                viewId = ResourceIds.labelText;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (secondaryText != null) {
                    return new ImageButtonTextBinding((LinearLayout) view, button, primaryText, secondaryText);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ImageButtonTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflated root is passed to bind in both branches, so attachToParent changes only
        // whether parent gains a child, not which view is bound.
        View view = inflater.inflate(ResourceIds2.imageButtonText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
