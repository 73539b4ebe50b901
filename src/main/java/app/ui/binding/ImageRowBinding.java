/*
 * Binds a row layout with a LinearLayout root, an icon and a label, exposing the views as final
 * fields. inflate builds the layout and passes it to bind. bind looks the two children up by id
 * and fails with a NullPointerException naming the first one missing.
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

public final class ImageRowBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView iconImage;

    /**
     * Same object as the root: bind passes the cast root view for both.
     */
    public final LinearLayout contentLayout;

    public final TextView textView;

    private ImageRowBinding(LinearLayout root, ImageView iconImage, LinearLayout contentLayout,
            TextView textView) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.rowIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                // The cast runs only once the icon is found, so a missing icon is reported before
                // a wrong root type would be.
                LinearLayout contentLayout = (LinearLayout) rootView;
                id = ResourceIds.rowLabel;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new ImageRowBinding(contentLayout, iconImage, contentLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params here; with attachToParent true, a null parent would
        // fail at addView.
        View root = inflater.inflate(LayoutIds.imageRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
