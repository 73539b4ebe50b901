/*
 * Binds a small layout of an icon image and a text view inside a FrameLayout root. inflate creates
 * the tree and passes it to bind, which finds the icon and then the text and fails with the name
 * of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvText;

    private IconTextBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvText
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView after inflation, so a true value needs a non-null
        // parent.
        View view = inflater.inflate(ResourceIds2.iconTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return IconTextBinding.bind(view);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        int id = ResourceIds.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = ResourceIds.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText != null) {
                // The root is cast to FrameLayout, the type that getRoot returns.
                return new IconTextBinding((FrameLayout) rootView, ivIcon, tvText);
            }
        }
        // id is the icon's ID if the icon was missing, and the text's ID otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
