/*
 * Binds a LinearLayout-rooted layout that holds an EditText and a SwitchCompat. bind finds them by
 * resource ID in that order, and inflate creates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class EditTextSwitchBinding implements ViewBinding {
    @NonNull
    public final EditText editText;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    private final LinearLayout root;

    private EditTextSwitchBinding(@NonNull LinearLayout root, @NonNull EditText editText, @NonNull SwitchCompat switchView) {
        this.root = root;
        this.editText = editText;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditTextSwitchBinding bind(@NonNull View rootView) {
        // If the EditText is missing, the switch is never looked up. id still names the EditText,
        // so the exception reports the first absent view.
        int id = ResourceIds.edit_text_switch_input;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = ResourceIds.edit_text_switch_toggle;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView != null) {
                // The root cast happens only after both children are found. A root that is not a
                // LinearLayout throws ClassCastException here.
                return new EditTextSwitchBinding((LinearLayout) rootView, editText, switchView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditTextSwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.edit_text_switch, parent, false);
        // Adding the view after inflation keeps the layout params derived from parent. The caller
        // still chooses whether the view joins the hierarchy now.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
