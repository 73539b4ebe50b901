/*
 * Binds a profile header built on a RelativeLayout: a title, an icon and a badge image, two nested
 * RelativeLayouts and a caption and value text pair. inflate inflates
 * ResourceIds2.profileHeaderLayout and hands the root to bind. bind checks seven ids in order and
 * returns a binding only when all exist; otherwise it throws a NullPointerException naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProfileHeaderBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; it is a different object from leftLayout and
     * rightLayout.
     */
    private final RelativeLayout root;

    public final TextView titleText;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    /**
     * leftLayout and rightLayout are RelativeLayouts found below root by id, so they are never the
     * root itself.
     */
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final TextView captionText;
    public final TextView valueText;

    private ProfileHeaderBinding(RelativeLayout root, TextView titleText, ImageView iconImage, ImageView badgeImage,
            RelativeLayout leftLayout, RelativeLayout rightLayout, TextView captionText, TextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.captionText = captionText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        int id;
        // Labeled block used as an early exit. If profileBadgeImage is missing, the title and icon
        // are found, the break leaves id at profileBadgeImage, and the two layouts and texts are
        // never searched.
        missingId: {
            id = ResourceIds.profileTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.profileIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.profileBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(view, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.profileLeftLayout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(view, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ResourceIds.profileRightLayout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(view, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ResourceIds.profileCaptionText;
            TextView captionText = ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            id = ResourceIds.profileValueText;
            TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when all seven views exist; the root cast throws ClassCastException
            // unless view is a RelativeLayout.
            return new ProfileHeaderBinding((RelativeLayout) view, titleText, iconImage, badgeImage, leftLayout,
                    rightLayout, captionText, valueText);
        }
        // Turns the integer id into its package:type/entry name so the exception names the view;
        // an id unknown to these resources makes this call throw instead.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.profileHeaderLayout, parent, false);
        // Adding is done here rather than by the inflater, and it needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
