/*
 * Binds the linear_image_text layout, a FrameLayout root holding a LinearLayout, an ImageView and
 * a TextView. bind resolves the three children by id in a fixed order and throws naming the first
 * one absent; inflate creates the layout, attaches it if asked, and then binds the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearImageTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout iconTextBlockView;

    @NonNull
    public final ImageView marginIcon;

    @NonNull
    public final TextView warningText;

    private LinearImageTextBinding(@NonNull final FrameLayout rootView,
            @NonNull final LinearLayout iconTextBlockView, @NonNull final ImageView marginIcon,
            @NonNull final TextView warningText) {
        this.rootView = rootView;
        this.iconTextBlockView = iconTextBlockView;
        this.marginIcon = marginIcon;
        this.warningText = warningText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up icon_text_block_view, margin_icon and text in that order. id is updated before each
     * search, so a break leaves it pointing at the view that was not found.
     */
    @NonNull
    public static LinearImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.icon_text_block_view;
            LinearLayout iconTextBlockView = ViewBindings.findChildViewById(rootView, id);
            if (iconTextBlockView == null) {
                break missingId;
            }
            id = ResourceIds.margin_icon;
            ImageView marginIcon = ViewBindings.findChildViewById(rootView, id);
            if (marginIcon == null) {
                break missingId;
            }
            // warningText is read from the generic text id, the same id FrameTextBinding and
            // CalendarBinding resolve.
            id = ResourceIds.text;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }
            // Built only once all three children exist. The root cast to FrameLayout is the last
            // check that can fail.
            return new LinearImageTextBinding((FrameLayout) rootView, iconTextBlockView, marginIcon,
                    warningText);
        }
        // Example: if margin_icon is missing, icon_text_block_view was found, id holds
        // margin_icon, and the message names it. text is never searched in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Detached inflation keeps parent's layout parameters without attaching the root.
        // Attachment follows addToParent.
        View root = inflater.inflate(LayoutIds.linear_image_text, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return LinearImageTextBinding.bind(root);
    }
}
