/*
 * Holds typed references to a panel rooted in a BaseLinearLayout, with two ProgressBars, a title,
 * a content LinearLayout, a FrameLayout and an action Button. inflate creates the panel and passes
 * it to bind. bind resolves six descendants by id and also exposes the root a second time as
 * container. container and getRoot therefore return the same object, so changes through either one
 * affect the whole panel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.base.BaseLinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a panel with progress bars, a title, content and an action button.
 */
public final class ProgressPanelBinding implements ViewBinding {
    /**
     * Not looked up by id. It is the bound view itself, so it is never null once bind returns.
     */
    public final BaseLinearLayout container;

    private final BaseLinearLayout root;

    public final Button actionButton;

    public final TextView title;

    public final FrameLayout frame;

    public final LinearLayout content;

    public final ProgressBar progress;

    public final ProgressBar secondaryProgress;

    private ProgressPanelBinding(
            BaseLinearLayout root,
            ProgressBar progress,
            TextView title,
            LinearLayout content,
            BaseLinearLayout container,
            Button actionButton,
            FrameLayout frame,
            ProgressBar secondaryProgress) {
        this.root = root;
        this.progress = progress;
        this.title = title;
        this.content = content;
        this.container = container;
        this.actionButton = actionButton;
        this.frame = frame;
        this.secondaryProgress = secondaryProgress;
    }

    @Override
    public BaseLinearLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in order: progress, title, content, action button, frame, secondary progress.
     * container is assigned between content and the action button, but it involves no lookup and
     * cannot be null. A root that is not a BaseLinearLayout fails there with ClassCastException
     * before the remaining lookups run.
     */
    public static ProgressPanelBinding bind(View view) {
        int viewId = ResourceIds.panelProgress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
        if (progress != null) {
            viewId = ResourceIds.panelTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (title != null) {
                viewId = ResourceIds.panelContent;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (content != null) {
                    // The root view itself is also exposed as the container.
                    BaseLinearLayout container = (BaseLinearLayout) view;
                    viewId = ResourceIds.panelActionButton;
                    Button actionButton = (Button) ViewBindings.findChildViewById(view, viewId);
                    if (actionButton != null) {
                        viewId = ResourceIds.panelFrame;
                        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                        if (frame != null) {
                            viewId = ResourceIds.panelSecondaryProgress;
                            ProgressBar secondaryProgress = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                            if (secondaryProgress != null) {
                                return new ProgressPanelBinding((BaseLinearLayout) view, progress, title, content, container, actionButton, frame, secondaryProgress);
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first missing view. For example, a panel without the secondary progress
        // bar passes five lookups and reports ResourceIds.panelSecondaryProgress.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ProgressPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the panel itself. Attaching
        // happens below only when attachToParent is true.
        View view = inflater.inflate(ResourceIds2.progressPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
