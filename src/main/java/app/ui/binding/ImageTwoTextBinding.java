/*
 * Binds the image_two_text layout: an ImageView and two TextViews looked up under a root that is
 * not cast to any narrower type. Unlike the other bindings here, inflate always attaches the
 * layout straight into parent and then binds parent itself, so parent becomes the root returned by
 * getRoot. bind throws naming the first of the three ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ImageTwoTextBinding implements ViewBinding {
    /**
     * Typed as plain View because the root can be whatever parent inflate received, so bind makes
     * no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView progressText2;

    private ImageTwoTextBinding(@NonNull final View rootView,
            @NonNull final ImageView iconView, @NonNull final TextView progressText,
            @NonNull final TextView progressText2) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.progressText = progressText;
        this.progressText2 = progressText2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches icon_view, progress_text and subtitle_text in order. The second text field is
     * filled from subtitle_text despite its name.
     */
    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = ResourceIds.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = ResourceIds.subtitle_text;
            TextView progressText2 = ViewBindings.findChildViewById(rootView, id);
            if (progressText2 == null) {
                break missingId;
            }
            // The given rootView is stored as is, so getRoot returns exactly the view that was
            // searched.
            return new ImageTwoTextBinding(rootView, iconView, progressText, progressText2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * There is no addToParent choice here: the two-argument inflate attaches the inflated views to
     * parent.
     */
    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // any inflation takes place.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutIds.image_two_text, parent);
        // Binding parent means the searches cover every view under parent, not only the views just
        // inflated. If parent already contains one of these ids, each lookup still returns a
        // single match.
        return ImageTwoTextBinding.bind(parent);
    }
}
