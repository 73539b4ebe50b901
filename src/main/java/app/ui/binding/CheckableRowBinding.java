/*
 * Holds typed references to the six required views of a checkable row whose root is a
 * RelativeLayout. inflate builds the layout and hands the tree to bind. bind looks each view up by
 * resource ID in a fixed order. It either returns a binding with every field set or throws, naming
 * the first ID it could not find. The fields are final, so a binding keeps pointing at the tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class CheckableRowBinding implements ViewBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    private final RelativeLayout root;

    /**
     * Arguments are positional and three of them are TextViews. Swapping titleText, badgeText or
     * subtitleText at the call site still compiles but wires the wrong views.
     */
    private CheckableRowBinding(@NonNull RelativeLayout root, @NonNull TextView titleText, @NonNull TextView badgeText, @NonNull CheckBox checkBox, @NonNull RelativeLayout container, @NonNull ImageView iconView, @NonNull TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.checkBox = checkBox;
        this.container = container;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so on any failure it still holds the ID that was
        // not found. For example, if the title and badge exist but the check box does not, the
        // message names the check box ID and the later views are never searched.
        int id = ResourceIds.checkable_row_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.checkable_row_badge;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText != null) {
                id = ResourceIds.checkable_row_check_box;
                CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    id = ResourceIds.checkable_row_container;
                    RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = ResourceIds.checkable_row_icon;
                        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = ResourceIds.checkable_row_subtitle;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                return new CheckableRowBinding((RelativeLayout) rootView, titleText, badgeText, checkBox, container, iconView, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without attaching it. Attachment, when requested, happens explicitly before
        // binding.
        View root = inflater.inflate(LayoutIds.checkable_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
