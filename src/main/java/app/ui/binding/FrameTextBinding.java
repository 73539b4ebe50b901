/*
 * Binds the frame_text layout, a FrameLayout root holding a single TextView found under text.
 * inflate builds the layout, optionally attaches it, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private FrameTextBinding(@NonNull final FrameLayout rootView, @NonNull final TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With only one view to find, bind checks it directly without the labeled block used
     * elsewhere. A missing text view throws with its resource name before the root is ever cast.
     */
    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int id = ResourceIds.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast fails with ClassCastException if the given root is not a FrameLayout.
        return new FrameTextBinding((FrameLayout) rootView, text);
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Inflated without attaching, so the root gets parent's layout parameters but joins parent
        // only when addToParent is true.
        View root = inflater.inflate(LayoutIds.frame_text, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return FrameTextBinding.bind(root);
    }
}
