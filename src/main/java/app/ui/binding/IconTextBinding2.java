/*
 * Binds a LinearLayout row made of an icon ImageView and a title TextView. inflate inflates
 * ResourceIds2.iconTextLayout and delegates to bind, which searches for the icon first, then the
 * title, and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class IconTextBinding2 implements ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;
    public final TextView titleText;

    private IconTextBinding2(LinearLayout root, ImageView icon, TextView titleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconTextBinding2 bind(@NonNull View view) {
        int id;
        // If the icon is missing, the exception names iconTextIcon and the title is never
        // searched; the message can name iconTextTitle only when the icon was found.
        missingId: {
            id = ResourceIds.iconTextIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.iconTextTitle;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout, else ClassCastException.
            return new IconTextBinding2((LinearLayout) view, icon, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; adding happens below, so bind always receives
        // the inflated row rather than the parent.
        View root = inflater.inflate(ResourceIds2.iconTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
