/*
 * Binds the linear_progress layout: a FrameLayout root with a LinearLayout, a status text and
 * icon, a progress bar, a retry button and a subtitle text. bind finds the six children by id in a
 * fixed order and throws on the first missing one; inflate builds the layout, attaches it if
 * requested, and then binds it. Five of its ids (linear_layout, status_text_view, status_icon,
 * progress_bar, subtitle_text) are also searched by ButtonRowBinding, so changing one of them in a
 * layout affects whichever binding reads that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView planUpdateStatusTextView;

    @NonNull
    public final ImageView planUpdateStatusView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView subtitleTextView;

    private LinearProgressBinding(@NonNull final FrameLayout rootView,
            @NonNull final LinearLayout linearLayout,
            @NonNull final TextView planUpdateStatusTextView,
            @NonNull final ImageView planUpdateStatusView,
            @NonNull final ProgressBar progressBar, @NonNull final Button retryButton,
            @NonNull final TextView subtitleTextView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.planUpdateStatusTextView = planUpdateStatusTextView;
        this.planUpdateStatusView = planUpdateStatusView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.subtitleTextView = subtitleTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Searches linear_layout, status_text_view, status_icon, progress_bar, retry_button and
     * subtitle_text in order. Each id is stored before its search, and a null result breaks out
     * with that id kept.
     */
    @NonNull
    public static LinearProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            // The status text and icon fields use status_text_view and status_icon, so the field
            // names do not match the ids searched.
            id = ResourceIds.status_text_view;
            TextView planUpdateStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (planUpdateStatusTextView == null) {
                break missingId;
            }
            id = ResourceIds.status_icon;
            ImageView planUpdateStatusView = ViewBindings.findChildViewById(rootView, id);
            if (planUpdateStatusView == null) {
                break missingId;
            }
            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // retry_button is the only id in this binding that ButtonRowBinding does not also
            // search.
            id = ResourceIds.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = ResourceIds.subtitle_text;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }
            // Reached only with all six views found. A root that is not a FrameLayout fails with
            // ClassCastException here rather than with the missing-view error.
            return new LinearProgressBinding((FrameLayout) rootView, linearLayout,
                    planUpdateStatusTextView, planUpdateStatusView, progressBar, retryButton,
                    subtitleTextView);
        }
        // Example: if status_icon is absent, linear_layout and status_text_view were found, id
        // holds status_icon, and the message names it. progress_bar, retry_button and
        // subtitle_text are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearProgressBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Inflated detached so that parent supplies layout parameters. The root is attached only
        // when addToParent is true.
        View root = inflater.inflate(LayoutIds.linear_progress, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return LinearProgressBinding.bind(root);
    }
}
