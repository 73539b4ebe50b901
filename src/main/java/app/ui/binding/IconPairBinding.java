/*
 * Binds a RelativeLayout-rooted layout holding two ImageViews and a TextView, each found by id
 * beneath the root. It has two inflate entry points: inflate, which passes no parent, and
 * inflateWithParent. Both end in bind, which returns a binding only when all three views exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a layout with two icons and a label.
 */
public final class IconPairBinding implements ViewBinding {
    public final ImageView firstIcon;

    private final RelativeLayout root;

    public final ImageView secondIcon;

    public final TextView label;

    private IconPairBinding(
            RelativeLayout root,
            ImageView firstIcon,
            ImageView secondIcon,
            TextView label) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Looks up the first icon, the second icon, then the label. viewId tracks the id being tried,
     * so a missing view is named in the NullPointerException message.
     */
    public static IconPairBinding bind(View view) {
        int viewId = ResourceIds.firstIcon;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (firstIcon != null) {
            viewId = ResourceIds.secondIcon;
            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (secondIcon != null) {
                viewId = ResourceIds.iconLabel;
                TextView label = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (label != null) {
                    return new IconPairBinding((RelativeLayout) view, firstIcon, secondIcon, label);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * With a null parent the inflater has no parent to build layout parameters from, so the root's
     * layout_ attributes are not applied and nothing is attached.
     */
    public static IconPairBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static IconPairBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. Any attaching is done by addView below, so bind gets
        // the inflated root and not the parent.
        View view = inflater.inflate(ResourceIds2.iconPair, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
