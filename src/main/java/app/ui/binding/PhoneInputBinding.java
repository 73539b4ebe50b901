/*
 * Binds a phone input layout: a FrameLayout root containing an EditText, a CustomTextInputLayout
 * and a divider View. inflate inflates ResourceIds2.phoneInputLayout and passes its root to bind.
 * bind finds the three ids in order and, if any lookup returns null, throws a NullPointerException
 * with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class PhoneInputBinding implements ViewBinding {
    private final FrameLayout root;

    public final EditText editText;
    public final CustomTextInputLayout inputLayout;
    public final View divider;

    private PhoneInputBinding(FrameLayout root, EditText editText, CustomTextInputLayout inputLayout, View divider) {
        this.root = root;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.divider = divider;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhoneInputBinding bind(@NonNull View view) {
        int id;
        // The edit text is searched before the input layout; if both are missing, the message
        // reports phoneEditText only.
        missingId: {
            id = ResourceIds.phoneEditText;
            EditText editText = ViewBindings.findChildViewById(view, id);
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.phoneTextInputLayout;
            // The result is cast to CustomTextInputLayout at assignment, so a view of another
            // class with this id throws ClassCastException.
            CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ResourceIds.phoneDivider;
            // Accepted as any View type, since only its presence is checked.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new PhoneInputBinding((FrameLayout) view, editText, inputLayout, divider);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the inflated root is what bind receives.
        View root = inflater.inflate(ResourceIds2.phoneInputLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
