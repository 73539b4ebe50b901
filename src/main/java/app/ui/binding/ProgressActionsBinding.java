/*
 * Binds a LinearLayout-rooted layout that pairs a primary and a secondary Button with a
 * ConstraintLayout Group, a progress label and a ProgressView. bind looks up the five children in
 * order and throws with the name of the first missing id. inflate creates the tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.views.ProgressView;

public final class ProgressActionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Group group;

    @NonNull
    public final TextView label;

    @NonNull
    public final ProgressView progress;

    @NonNull
    public final Button secondaryButton;

    private ProgressActionsBinding(@NonNull LinearLayout root, @NonNull Button primaryButton,
            @NonNull Group group, @NonNull TextView label, @NonNull ProgressView progress,
            @NonNull Button secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.group = group;
        this.label = label;
        this.progress = progress;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater pick layout params while still
        // returning the layout's own root for bind.
        View root = inflater.inflate(LayoutIds.resIdProgressActions, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resIdPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // A Group is a view in the hierarchy, so it is found by id like any other child and
            // must exist for bind to succeed.
            id = ResourceIds.resIdGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ResourceIds.resIdProgressLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // resIdProgress is the same constant the accept order binding uses for a ProgressBar;
            // here the view under it must be a ProgressView, or the assignment throws
            // ClassCastException.
            id = ResourceIds.resIdProgress;
            ProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ResourceIds.resIdSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a LinearLayout.
            return new ProgressActionsBinding((LinearLayout) rootView, primaryButton, group, label,
                    progress, secondaryButton);
        }
        // If the group is missing, the second lookup breaks with id equal to resIdGroup and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
