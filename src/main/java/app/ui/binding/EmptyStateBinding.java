/*
 * Binds the empty-state layout, whose FrameLayout root holds a single message TextView. inflate
 * creates the tree from ResourceIds2.emptyStateLayout and passes its root to bind, which returns a
 * binding only if the message view is found and otherwise throws a NullPointerException naming its
 * id.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class EmptyStateBinding implements ViewBinding {
    private final FrameLayout root;

    public final TextView messageText;

    private EmptyStateBinding(FrameLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View view) {
        int id;
        // There is only one lookup, so a failure always reports emptyMessageText as the missing
        // id.
        missingId: {
            id = ResourceIds.emptyMessageText;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type makes this cast throw
            // ClassCastException.
            return new EmptyStateBinding((FrameLayout) view, messageText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.emptyStateLayout, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
