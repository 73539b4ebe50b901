/*
 * Wraps a view tree whose root is a LinearLayout and exposes its one required Button. bind looks
 * the button up by resource ID and, when it is absent, throws a NullPointerException that names
 * that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    private final LinearLayout root;

    private ButtonPanelBinding(@NonNull LinearLayout root, @NonNull Button button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // The lookup searches only the descendants of rootView, so the button cannot be the root
        // itself. The cast to LinearLayout runs only after the button is found.
        int id = ResourceIds.button_panel_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ButtonPanelBinding((LinearLayout) rootView, button);
    }
}
