/*
 * Binds an order form layout rooted in a BaseLinearLayout and exposes nine child views: three
 * FrameLayouts, four TextInputEditText fields, an EditTextNonEditable and a TextView title.
 * inflate creates the tree and hands its root to bind. bind looks the children up one after
 * another and builds the binding only when all nine exist. The order of lookups fixes which id an
 * error names when several views are missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenberel.delivery.ui.EditTextNonEditable;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class OrderFormBinding implements ViewBinding {
    @NonNull
    private final BaseLinearLayout root;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final EditTextNonEditable editor;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final TextInputEditText phoneInput;

    private OrderFormBinding(@NonNull BaseLinearLayout root, @NonNull FrameLayout layout,
            @NonNull TextInputEditText input, @NonNull FrameLayout container,
            @NonNull EditTextNonEditable editor, @NonNull TextView title,
            @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
            @NonNull FrameLayout footer, @NonNull TextInputEditText phoneInput) {
        this.root = root;
        this.layout = layout;
        this.input = input;
        this.container = container;
        this.editor = editor;
        this.title = title;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.footer = footer;
        this.phoneInput = phoneInput;
    }

    @Override
    @NonNull
    public BaseLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the inflater returns the form's own root and only borrows the
        // parent's layout params.
        View root = inflater.inflate(LayoutIds.resIdOrderForm, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the exception path knows which view failed.
        int id;
        // A break from any of the nine checks jumps past the constructor to the error path.
        missingId: {
            id = ResourceIds.resIdLayout;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.resIdInput;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ResourceIds.resIdContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // EditTextNonEditable is found the same way as the other views; the assignment throws
            // ClassCastException if the view under resIdEditor is of another type.
            id = ResourceIds.resIdEditor;
            EditTextNonEditable editor = ViewBindings.findChildViewById(rootView, id);
            if (editor == null) {
                break missingId;
            }

            id = ResourceIds.resIdEditorTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // resIdNameInput is the same constant the icon label binding uses for its label; here
            // the view under it must be a TextInputEditText.
            id = ResourceIds.resIdNameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ResourceIds.resIdEmailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.resIdFooter;
            FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ResourceIds.resIdPhoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            // Only reached after all nine lookups succeed; the root must be a BaseLinearLayout for
            // this cast.
            return new OrderFormBinding((BaseLinearLayout) rootView, layout, input, container,
                    editor, title, nameInput, emailInput, footer, phoneInput);
        }
        // For example, if only the footer is missing, seven lookups pass and the eighth breaks
        // with id still set to resIdFooter. Its resource name then goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
