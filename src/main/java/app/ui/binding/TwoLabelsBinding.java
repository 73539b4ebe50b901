/*
 * Binds a ConstraintLayout with two text views found by id, exposing them as primary and secondary
 * labels. inflate creates the layout, attaches it only on request and calls bind, which throws a
 * NullPointerException naming whichever label is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TwoLabelsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView primaryLabel;

    /**
     * Looked up through the captionText id, not through an id of its own.
     */
    public final TextView secondaryLabel;

    private TwoLabelsBinding(ConstraintLayout root, TextView primaryLabel,
            TextView secondaryLabel) {
        this.root = root;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoLabelsBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.primaryLabel;
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            // If primaryLabel is absent, the caption is never searched, so the message names
            // primaryLabel even when both are missing.
            if (primaryLabel != null) {
                id = ResourceIds.captionText;
                TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
                if (secondaryLabel != null) {
                    // Cast after both labels are found; a root that is not a ConstraintLayout
                    // throws ClassCastException.
                    return new TwoLabelsBinding((ConstraintLayout) rootView, primaryLabel, secondaryLabel);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TwoLabelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null when attachToParent is false.
        View root = inflater.inflate(LayoutIds.twoLabels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
