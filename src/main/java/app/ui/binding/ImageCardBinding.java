/*
 * Gives typed access to the image-card layout's image and title. bind finds the image, casts the
 * root to ConstraintLayout, then finds the title. A root of the wrong type therefore fails after
 * the image is found but before the title is checked. The root is stored both as rootView and as
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ImageCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ImageView imageView;
    public final TextView titleText;

    private ImageCardBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.container = constraintLayout2;
        this.titleText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImageCardBinding bind(View view) {
        int id = ResourceIds.cardImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // If the title is missing, id now holds cardTitle, so the exception names the title
            // and not the image.
            id = ResourceIds.cardTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ImageCardBinding(constraintLayout, imageView, constraintLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ImageCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so bind receives the card root; attaching happens only when z is true
        // and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.imageCard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
