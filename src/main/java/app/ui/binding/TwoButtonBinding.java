/*
 * Binds a LinearLayout-rooted layout with two TextViews and two Buttons. bind resolves four
 * descendants by id and exposes the root a second time as the buttons field, so buttons and
 * getRoot refer to one object. inflate creates the layout, optionally adds it to a parent and then
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a layout with two text views and two buttons.
 */
public final class TwoButtonBinding implements ViewBinding {
    /**
     * Set from the root view, not from a lookup, so it contains every child of the layout, not
     * only the two buttons.
     */
    public final LinearLayout buttons;

    private final LinearLayout root;

    public final Button firstButton;

    public final TextView firstText;

    public final Button secondButton;

    public final TextView secondText;

    private TwoButtonBinding(
            LinearLayout root,
            TextView firstText,
            TextView secondText,
            Button firstButton,
            LinearLayout buttons,
            Button secondButton) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstButton = firstButton;
        this.buttons = buttons;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks the first text, second text, first button, then second button. The cast of view to
     * LinearLayout for buttons happens before the second button lookup. A root of another type
     * therefore throws ClassCastException there, even if the second button is missing.
     */
    public static TwoButtonBinding bind(View view) {
        int viewId = ResourceIds.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (firstText != null) {
            viewId = ResourceIds.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (secondText != null) {
                viewId = ResourceIds.firstButton;
                Button firstButton = (Button) ViewBindings.findChildViewById(view, viewId);
                if (firstButton != null) {
                    // The root view itself is also exposed as the buttons layout.
                    LinearLayout buttons = (LinearLayout) view;
                    viewId = ResourceIds.secondButton;
                    Button secondButton = (Button) ViewBindings.findChildViewById(view, viewId);
                    if (secondButton != null) {
                        return new TwoButtonBinding((LinearLayout) view, firstText, secondText, firstButton, buttons, secondButton);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static TwoButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Only the inflated root goes to bind, whether or not it was attached, so the lookups are
        // confined to this layout.
        View view = inflater.inflate(ResourceIds2.twoButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
