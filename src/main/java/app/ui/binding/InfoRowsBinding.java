/*
 * Binds a LinearLayout holding a header text, two nested LinearLayout rows and a footer text.
 * inflate creates the layout from its resource and passes the new root to bind. bind resolves the
 * four children by id in field declaration order and constructs the binding only when each one is
 * present, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class InfoRowsBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView headerText;

    /**
     * firstRow and secondRow are typed LinearLayout; the result of findChildViewById is cast on
     * assignment, so a view of another type under those ids raises ClassCastException.
     */
    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final TextView footerText;

    private InfoRowsBinding(LinearLayout root, TextView headerText, LinearLayout firstRow,
            LinearLayout secondRow, TextView footerText) {
        this.root = root;
        this.headerText = headerText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InfoRowsBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                id = ResourceIds.firstRow;
                LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
                if (firstRow != null) {
                    id = ResourceIds.secondRow;
                    LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                    if (secondRow != null) {
                        id = ResourceIds.footerText;
                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            return new InfoRowsBinding((LinearLayout) rootView, headerText, firstRow, secondRow, footerText);
                        }
                    }
                }
            }
        }
        // For example, if the header and first row exist but secondRow is absent, id is still
        // ResourceIds.secondRow here, and the message gives that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static InfoRowsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // attaching it.
        View root = inflater.inflate(LayoutIds.infoRows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
