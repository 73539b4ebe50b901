/*
 * Provides typed references to a LinearLayout row with an ImageButton and three TextViews. inflate
 * creates the row, optionally adds it to parent, then calls bind. bind resolves four descendants
 * by id and returns a binding only when every one was found.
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
 * View binding for a row with an image button and three text views.
 */
public final class ImageButtonTextRowBinding implements ViewBinding {
    public final ImageButton button;

    private final LinearLayout root;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    private ImageButtonTextRowBinding(
            LinearLayout root,
            ImageButton button,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText) {
        this.root = root;
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Four lookups run in fixed order: the button, the primary text, the view with
     * ResourceIds.labelText stored as secondaryText, then the tertiary text. A view found with a
     * type other than the cast type fails with ClassCastException rather than the missing-view
     * exception.
     */
    public static ImageButtonTextRowBinding bind(View view) {
        int viewId = ResourceIds.iconButton;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = ResourceIds.primaryText;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (primaryText != null) {
                viewId = ResourceIds.labelText;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (secondaryText != null) {
                    viewId = ResourceIds.tertiaryText;
                    TextView tertiaryText = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (tertiaryText != null) {
                        return new ImageButtonTextRowBinding((LinearLayout) view, button, primaryText, secondaryText, tertiaryText);
                    }
                }
            }
        }
        // viewId is the last id assigned before a lookup failed. For a row lacking only the
        // tertiary text, the message carries the resource name of ResourceIds.tertiaryText.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ImageButtonTextRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.imageButtonTextRow, parent, false);
        // Requires a non-null parent when attachToParent is true, since the view is added with
        // parent.addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
