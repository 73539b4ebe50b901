/*
 * Gives callers typed references to the views of the bottom_panel_container layout, so they need
 * no repeated lookups. Instances come only from bind, which resolves seven child views by resource
 * id and stops at the first one that is absent, or from inflate, which builds the layout and
 * passes its root to bind. The root must be a FrameLayout. The private constructor sets every
 * field once, so a binding stays tied to the single view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.views.LinkableTextView;
import ru.mibetec.base.ui.views.ProgressView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomPanelBinding2 implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot with its concrete FrameLayout type rather than
     * as a plain View.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View backgroundColor;

    @NonNull
    public final LinkableTextView bannerTextView;

    @NonNull
    public final BottomPanel bottomPanel;

    @NonNull
    public final ProgressView buttonProgress;

    @NonNull
    public final Button buttonView;

    @NonNull
    public final FragmentContainerView contentFragmentContainer;

    @NonNull
    public final FragmentContainerView secondFragmentContainer;

    /**
     * Only bind reaches this constructor, after every lookup has returned a non-null view, so none
     * of the fields below can hold null.
     */
    private BottomPanelBinding2(@NonNull final FrameLayout rootView,
            @NonNull final View backgroundColor, @NonNull final LinkableTextView bannerTextView,
            @NonNull final BottomPanel bottomPanel, @NonNull final ProgressView buttonProgress,
            @NonNull final Button buttonView,
            @NonNull final FragmentContainerView contentFragmentContainer,
            @NonNull final FragmentContainerView secondFragmentContainer) {
        this.rootView = rootView;
        this.backgroundColor = backgroundColor;
        this.bannerTextView = bannerTextView;
        this.bottomPanel = bottomPanel;
        this.buttonProgress = buttonProgress;
        this.buttonView = buttonView;
        this.contentFragmentContainer = contentFragmentContainer;
        this.secondFragmentContainer = secondFragmentContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves the views in a fixed order: background, banner text, bottom panel, progress,
     * button, then the two fragment containers. Before each search it stores that search's id in
     * id, so when a lookup returns null, id names exactly the view that was missing.
     */
    @NonNull
    public static BottomPanelBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every null check jump to the shared error code after it. Only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = ResourceIds.background_color;
            View backgroundColor = ViewBindings.findChildViewById(rootView, id);
            if (backgroundColor == null) {
                break missingId;
            }
            id = ResourceIds.banner_text_view;
            LinkableTextView bannerTextView = ViewBindings.findChildViewById(rootView, id);
            if (bannerTextView == null) {
                break missingId;
            }
            id = ResourceIds.bottom_panel;
            BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            // The ProgressView field buttonProgress is looked up under progress_view, not under an
            // id that matches the field name.
            id = ResourceIds.progress_view;
            ProgressView buttonProgress = ViewBindings.findChildViewById(rootView, id);
            if (buttonProgress == null) {
                break missingId;
            }
            id = ResourceIds.button_view;
            Button buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }
            id = ResourceIds.content_fragment_container;
            FragmentContainerView contentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentFragmentContainer == null) {
                break missingId;
            }
            id = ResourceIds.second_fragment_container;
            FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondFragmentContainer == null) {
                break missingId;
            }
            // The root is cast only after all seven lookups succeed. A root that is not a
            // FrameLayout raises ClassCastException here instead of the missing-view error.
            return new BottomPanelBinding2((FrameLayout) rootView, backgroundColor, bannerTextView,
                    bottomPanel, buttonProgress, buttonView, contentFragmentContainer,
                    secondFragmentContainer);
        }
        // Example: if bottom_panel is absent, background_color and banner_text_view were found
        // first and id still holds bottom_panel. The message then ends with that id's full
        // resource name as getResources().getResourceName gives it, and the later ids are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Passing parent with attachToRoot false lets parent supply the layout parameters of the
        // new root while leaving the root detached, so the caller's flag alone decides whether it
        // is added.
        View root = inflater.inflate(LayoutIds.bottom_panel_container, parent, false);
        // The root is added before bind runs, so if bind throws, the root is still attached to
        // parent.
        if (addToParent) {
            parent.addView(root);
        }
        return BottomPanelBinding2.bind(root);
    }
}
