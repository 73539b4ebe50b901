/*
 * Holds the five required child views of a ConstraintLayout-rooted progress footer: an action
 * button, a progress bar, a LinearLayout and two text views. bind finds them by resource ID, stops
 * at the first absent one and throws with its name. inflate creates the layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressFooterBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;

    /**
     * Private although it is declared among the public fields. Callers reach it only through
     * getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * titleText and subtitleText are both TextViews passed last, title before subtitle. Swapping
     * them here would compile and silently exchange the two labels.
     */
    private ProgressFooterBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton, @NonNull ProgressBar progressBar, @NonNull LinearLayout footerLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressFooterBinding bind(@NonNull View rootView) {
        // Lookup order is action, progress, layout, title, subtitle. With only the subtitle
        // missing, four lookups succeed and id holds the subtitle ID when the chain falls through.
        int id = ResourceIds.progress_footer_action;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ResourceIds.progress_footer_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ResourceIds.progress_footer_layout;
                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                if (footerLayout != null) {
                    id = ResourceIds.progress_footer_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.progress_footer_subtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // rootView must be a ConstraintLayout, and this cast runs only after
                            // all five children are found.
                            return new ProgressFooterBinding((ConstraintLayout) rootView, actionButton, progressBar, footerLayout, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.progress_footer, parent, false);
        // Adding the view after inflation means its layout params come from parent either way.
        // bind then sees the same tree whether or not it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
