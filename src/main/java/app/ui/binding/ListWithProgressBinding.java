/*
 * Binds a LinearLayout holding an ActivityBar, a Button, a ProgressBar and a RecyclerView. inflate
 * inflates ResourceIds2.listWithProgressLayout and hands its root to bind. bind searches the four
 * ids in that order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException carrying the first missing id's resource name. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.ActivityBar;

public final class ListWithProgressBinding implements ViewBinding {
    /**
     * The same object as the view given to bind; it is private, so it is reached only through
     * getRoot.
     */
    private final LinearLayout root;

    public final ActivityBar activityBar;
    public final Button button;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    private ListWithProgressBinding(LinearLayout root, ActivityBar activityBar, Button button, ProgressBar progressBar,
            RecyclerView recyclerView) {
        this.root = root;
        this.activityBar = activityBar;
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListWithProgressBinding bind(@NonNull View view) {
        int id;
        // id tracks the view being searched; a break keeps its value, so the message after the
        // block reports exactly that view.
        missingId: {
            id = ResourceIds.listActivityBar;
            // The lookup result is cast to ActivityBar at assignment, so a view of another class
            // carrying this id throws ClassCastException rather than the missing-id error.
            ActivityBar activityBar = ViewBindings.findChildViewById(view, id);
            if (activityBar == null) {
                break missingId;
            }

            id = ResourceIds.listButton;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.listProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ListWithProgressBinding((LinearLayout) view, activityBar, button, progressBar, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListWithProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.listWithProgressLayout, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
