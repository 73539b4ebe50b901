/*
 * Binds a LinearLayout row holding a ButtonPlus button, a title and a subtitle, each looked up by
 * id and kept as a final field. inflate builds the row, adds it to a parent only when asked, and
 * passes it to bind. bind checks the button, then the title, then the subtitle, and throws a
 * NullPointerException naming the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TwoTextButtonBinding implements ViewBinding {
    private final LinearLayout root;

    public final ButtonPlus actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    private TwoTextButtonBinding(LinearLayout root, ButtonPlus actionButton, TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TwoTextButtonBinding bind(View rootView) {
        int id;
        missingId: {
            // The button is checked first, so a row missing everything reports rowButton.
            id = ResourceIds.rowButton;
            ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.rowTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.rowSubtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // All three children must exist before the root is cast; a root of another
                        // type then throws ClassCastException.
                        return new TwoTextButtonBinding((LinearLayout) rootView, actionButton, titleText, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TwoTextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, the returned binding's root has no parent, and the caller
        // must add it.
        View root = inflater.inflate(LayoutIds.twoTextButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
