/*
 * Binds the fragment_scroll layout: a FrameLayout root with a fragment container, a reset button,
 * a text view, a FrameLayout panel and a NestedScrollView. bind resolves the five children by id
 * in a fixed order and throws naming the first that is missing. inflate builds the layout,
 * optionally attaches it, and then binds the root. Two of the ids it uses are the same ids that
 * BottomPanelBinding2 resolves to views of other types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScrollBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final Button resetViewUiButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FrameLayout topPanel;

    @NonNull
    public final NestedScrollView viewScroll;

    private FragmentScrollBinding(@NonNull final FrameLayout rootView,
            @NonNull final FragmentContainerView fragmentContainer,
            @NonNull final Button resetViewUiButton, @NonNull final TextView textView,
            @NonNull final FrameLayout topPanel, @NonNull final NestedScrollView viewScroll) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.resetViewUiButton = resetViewUiButton;
        this.textView = textView;
        this.topPanel = topPanel;
        this.viewScroll = viewScroll;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up fragment_container, reset_view_ui_button, banner_text_view, progress_view and
     * nested_scroll_view in order. id always holds the id of the most recent search.
     */
    @NonNull
    public static FragmentScrollBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = ResourceIds.reset_view_ui_button;
            Button resetViewUiButton = ViewBindings.findChildViewById(rootView, id);
            if (resetViewUiButton == null) {
                break missingId;
            }
            // textView comes from banner_text_view, the same id BottomPanelBinding2 reads into its
            // LinkableTextView field.
            id = ResourceIds.banner_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // topPanel is a FrameLayout found under progress_view, which BottomPanelBinding2 reads
            // as a ProgressView. The declared type here determines the cast, so the view with this
            // id in this layout must be a FrameLayout.
            id = ResourceIds.progress_view;
            FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }
            id = ResourceIds.nested_scroll_view;
            NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
            if (viewScroll == null) {
                break missingId;
            }
            // Reached only when all five lookups returned views. The root cast to FrameLayout
            // happens last.
            return new FragmentScrollBinding((FrameLayout) rootView, fragmentContainer,
                    resetViewUiButton, textView, topPanel, viewScroll);
        }
        // Example: without nested_scroll_view the first four lookups succeed, id holds
        // nested_scroll_view, and the exception message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentScrollBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Detached inflation gives the root parent's layout parameters. addToParent then decides
        // whether it is added.
        View root = inflater.inflate(LayoutIds.fragment_scroll, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return FragmentScrollBinding.bind(root);
    }
}
