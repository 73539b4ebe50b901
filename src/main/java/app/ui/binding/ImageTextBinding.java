/*
 * Wraps an already inflated LinearLayout row, finding two text views and two images under it by id
 * and holding them as public fields. The class has no inflate method, so callers must inflate the
 * layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageTextBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView titleText;

    public final ImageView iconImage;

    public final ImageView actionIcon;

    public final TextView captionText;

    private ImageTextBinding(LinearLayout root, TextView titleText, ImageView iconImage,
            ImageView actionIcon, TextView captionText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionIcon = actionIcon;
        this.captionText = captionText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks views in the order title, icon, action icon, caption; the first null result ends the
     * chain, and the throw below names that view's id.
     */
    public static ImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.imageTextTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.imageTextIcon;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = ResourceIds.actionIcon;
                    ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
                    if (actionIcon != null) {
                        // The caption uses the captionText id, which ClippedOrderBinding and
                        // TwoLabelsBinding also look up.
                        id = ResourceIds.captionText;
                        TextView captionText = ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            // A root that is not a LinearLayout fails here with
                            // ClassCastException, and only after all four children were found.
                            return new ImageTextBinding((LinearLayout) rootView, titleText, iconImage, actionIcon, captionText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
