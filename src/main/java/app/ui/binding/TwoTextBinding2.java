/*
 * Binds two TextViews of a layout whose content is inflated directly into a given parent. The
 * binding's root is that parent rather than a view of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a layout with two text views that is inflated straight into its parent.
 */
public final class TwoTextBinding2 implements ViewBinding {
    public final TextView firstText;

    private final View root;

    public final TextView secondText;

    private TwoTextBinding2(
            View root,
            TextView firstText,
            TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Searches beneath view for both ids. view may be any View type, since no cast is applied, and
     * it is stored as root unchanged.
     */
    public static TwoTextBinding2 bind(View view) {
        int viewId = ResourceIds.pairFirstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (firstText != null) {
            viewId = ResourceIds.pairSecondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (secondText != null) {
                return new TwoTextBinding2(view, firstText, secondText);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static TwoTextBinding2 inflateInto(LayoutInflater inflater,
            ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so bind is given parent.
        // Its lookups then cover every child parent holds, including ones that were there before.
        inflater.inflate(ResourceIds2.twoText, parent);
        return bind(parent);
    }
}
