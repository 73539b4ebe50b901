/*
 * Binds the compose_frame layout, which holds a ComposeView and a FrameLayout under stub_view
 * inside a FrameLayout root. bind looks up the two children and stores the root itself in view.
 * inflate builds the layout, optionally attaches it, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout stubView;

    /**
     * Refers to the root FrameLayout itself, the same object getRoot returns, not to a child.
     */
    @NonNull
    public final FrameLayout view;

    private ComposeFrameBinding(@NonNull final FrameLayout rootView,
            @NonNull final ComposeView composeView, @NonNull final FrameLayout stubView,
            @NonNull final FrameLayout view) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.stubView = stubView;
        this.view = view;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only two children are searched for. The third field is filled from the root, so a missing
     * compose_view or stub_view is the only way to reach the error path.
     */
    @NonNull
    public static ComposeFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = ResourceIds.stub_view;
            FrameLayout stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }
            // The root is reused as the view field instead of searched for, because the lookup
            // covers only views beneath it.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // The root is cast twice, once for rootView and once above for view. Both fields end
            // up as the same instance.
            return new ComposeFrameBinding((FrameLayout) rootView, composeView, stubView,
                    frameLayout);
        }
        // Example: a root without stub_view gives a message naming stub_view, because compose_view
        // was found and id was then reassigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ComposeFrameBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Inflated detached, then attached only when addToParent is true.
        View root = inflater.inflate(LayoutIds.compose_frame, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return ComposeFrameBinding.bind(root);
    }
}
