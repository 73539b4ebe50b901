/*
 * Wraps the check_box_layout tree: a FrameLayout root holding a plain View, an AppCompatCheckBox
 * and a text view. bind finds the three children by id and throws naming the first one that is
 * missing; inflate builds the layout, optionally adds it to parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed only as View, so callers get no narrower API than View. It is found under
     * bottom_panel_view.
     */
    @NonNull
    public final View bottomPanelView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView checkBoxText;

    private CheckBoxBinding(@NonNull final FrameLayout rootView,
            @NonNull final View bottomPanelView, @NonNull final AppCompatCheckBox checkBox,
            @NonNull final TextView checkBoxText) {
        this.rootView = rootView;
        this.bottomPanelView = bottomPanelView;
        this.checkBox = checkBox;
        this.checkBoxText = checkBoxText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Three lookups in order: bottom_panel_view, check_box and subtitle_text. The first null one
     * ends the block with id still set to it.
     */
    @NonNull
    public static CheckBoxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.bottom_panel_view;
            View bottomPanelView = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanelView == null) {
                break missingId;
            }
            id = ResourceIds.check_box;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            // checkBoxText is resolved from subtitle_text, not from an id named after the field.
            id = ResourceIds.subtitle_text;
            TextView checkBoxText = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxText == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only once all three children have been found.
            return new CheckBoxBinding((FrameLayout) rootView, bottomPanelView, checkBox,
                    checkBoxText);
        }
        // For example, a layout without check_box produces a message ending in that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Detached inflation keeps the parent's layout parameters and leaves attachment to the
        // addToParent flag.
        View root = inflater.inflate(LayoutIds.check_box_layout, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return CheckBoxBinding.bind(root);
    }
}
