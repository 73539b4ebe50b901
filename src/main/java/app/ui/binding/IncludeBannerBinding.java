/*
 * Binds a banner view and its message TextView, which are inflated straight into a parent supplied
 * by the caller. Unlike the other inflate methods here, the parent is mandatory and becomes the
 * binding's root. bind searches that parent for both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class IncludeBannerBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final View banner;

    @NonNull
    public final TextView message;

    private IncludeBannerBinding(@NonNull View root, @NonNull View banner,
            @NonNull TextView message) {
        this.root = root;
        this.banner = banner;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent cannot be null because the layout is attached to it and bound through it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the inflated views to parent
        // at once, so no addView call follows.
        inflater.inflate(LayoutIds.resIdIncludeBanner, parent);
        // Binding uses parent rather than the inflated result, so getRoot() returns the caller's
        // parent.
        return bind(parent);
    }

    @NonNull
    public static IncludeBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resIdBanner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = ResourceIds.resIdLabel;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // No cast is made on the root, so any View passed to bind is accepted as the root.
            return new IncludeBannerBinding(rootView, banner, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
