/*
 * Wraps one inflated layout whose root is a FrameLayout and holds direct references to its accept
 * button, container, progress bar and two text views. inflate creates the view tree and hands it
 * to bind. bind resolves each child by resource id in a fixed order and either builds the binding
 * or throws. Once built, the fields are final and point into the tree returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.order_popup.view.AcceptOrderButton;

import res.LayoutIds;
import app.res.ResourceIds;

public final class AcceptOrderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AcceptOrderButton acceptButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    private AcceptOrderBinding(@NonNull FrameLayout root,
            @NonNull AcceptOrderButton acceptButton, @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.container = container;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AcceptOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root the parent's
        // layout params without adding it yet, and the inflater then returns the layout's own
        // root. Attaching is done on the next lines, so bind always receives that root view.
        View root = inflater.inflate(LayoutIds.resIdAcceptOrder, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcceptOrderBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is set before each lookup so that, after a break, it
        // names the first view that was not found.
        int id;
        // Each break leaves this labeled block early, skipping the constructor and falling through
        // to the exception below; only a complete set of five views reaches the return.
        missingId: {
            id = ResourceIds.resIdAcceptButton;
            AcceptOrderButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = ResourceIds.resIdAcceptContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.resIdProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.resIdTitleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.resIdSubtitleView;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here, after all five children were found.
            return new AcceptOrderBinding((FrameLayout) rootView, acceptButton, container,
                    progressBar, titleView, subtitleView);
        }
        // Turns the numeric id into its resource name for the message. For example, if the title
        // view is absent, the fourth lookup breaks and the message names the title id.
        // getResourceName itself throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
