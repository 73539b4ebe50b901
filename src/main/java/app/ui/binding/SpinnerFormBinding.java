/*
 * Binds a spinner form whose views are inflated straight into a caller-supplied parent rather than
 * under a root of their own. inflate requires that parent, inflates the layout into it, and then
 * binds the parent. The parent thus becomes the binding's root, and the four child lookups search
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class SpinnerFormBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind received; after inflate it is the
     * parent ViewGroup.
     */
    private final View rootView;
    public final EditText editText;
    public final ButtonPlus primaryButton;
    public final Spinner spinner;
    public final ButtonPlus secondaryButton;

    private SpinnerFormBinding(View view, Spinner spinner, ButtonPlus buttonPlus, EditText editText, ButtonPlus buttonPlus2) {
        this.rootView = view;
        this.spinner = spinner;
        this.primaryButton = buttonPlus;
        this.editText = editText;
        this.secondaryButton = buttonPlus2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static SpinnerFormBinding bind(View view) {
        int id = ResourceIds.spinner;
        // Lookups run in the order spinner, primary button, edit text, secondary button; a missing
        // one throws with a message naming the id last assigned.
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
        if (spinner != null) {
            id = ResourceIds.primaryButton;
            ButtonPlus buttonPlus = (ButtonPlus) ViewBindings.findChildViewById(view, id);
            if (buttonPlus != null) {
                id = ResourceIds.editText;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = ResourceIds.secondaryButton;
                    ButtonPlus buttonPlus2 = (ButtonPlus) ViewBindings.findChildViewById(view, id);
                    if (buttonPlus2 != null) {
                        return new SpinnerFormBinding(view, spinner, buttonPlus, editText, buttonPlus2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SpinnerFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup, so calling this
            // twice on one parent adds a second set of views.
            layoutInflater.inflate(LayoutIds.spinnerForm, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
