/*
 * Binds a FrameLayout with two text views found by id and held as fields. inflate creates the
 * layout, optionally adds it to a parent and calls bind, which builds the binding only when both
 * texts exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TwoTextFrameBinding implements ViewBinding {
    private final FrameLayout root;

    public final TextView firstText;

    /**
     * Resolved through the hintText id, shared with ToolbarFormBinding.
     */
    public final TextView secondText;

    private TwoTextFrameBinding(FrameLayout root, TextView firstText, TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static TwoTextFrameBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                // Reached only if firstText was found; otherwise the throw below names firstText.
                id = ResourceIds.hintText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    // The root cast follows the lookups; a root that is not a FrameLayout throws
                    // ClassCastException.
                    return new TwoTextFrameBinding((FrameLayout) rootView, firstText, secondText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TwoTextFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params; with attachToParent true, it must not be null.
        View root = inflater.inflate(LayoutIds.twoTextFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
