/*
 * Binds the views of a card layout rooted in a ConstraintLayout: a title, an action button of type
 * ButtonPlus, a subtitle and an icon. inflate builds the tree and then delegates to bind. bind
 * looks up the four children in order and stops at the first one missing, raising an exception
 * that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ButtonPlus actionButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    private ButtonCardBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
            @NonNull ButtonPlus actionButton, @NonNull TextView subtitle,
            @NonNull ImageView icon) {
        this.root = root;
        this.title = title;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which is what bind expects;
        // the parent only supplies layout params here.
        View root = inflater.inflate(LayoutIds.resIdButtonCard, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still holding that view's id, so the
        // error path can name it.
        missingId: {
            id = ResourceIds.resIdCardTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.resIdCardActionButton;
            ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The subtitle is found under the resIdLabel constant, which other bindings also use;
            // here the view under it must be a TextView or the assignment throws
            // ClassCastException.
            id = ResourceIds.resIdLabel;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.resIdCardIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a ConstraintLayout
            // for the cast to hold.
            return new ButtonCardBinding((ConstraintLayout) rootView, title, actionButton, subtitle,
                    icon);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
