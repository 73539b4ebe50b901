/*
 * Binds the contact_expandable layout, whose root is an ExpandableContainer holding a ContactView,
 * an ExpandableLayout and a SmallSectionHeaderView. bind searches for the three children by id,
 * reuses the root as the view field, and throws on the first missing child. inflate builds the
 * layout, optionally adds it to parent, and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactExpandableBinding implements ViewBinding {
    /**
     * Root of the tree, typed as ExpandableContainer. The view field refers to this same object.
     */
    @NonNull
    private final ExpandableContainer rootView;

    @NonNull
    public final ContactView contactView;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final SmallSectionHeaderView sectionHeaderView;

    /**
     * Same instance as rootView: bind casts the root into this field instead of looking up a
     * child.
     */
    @NonNull
    public final ExpandableContainer view;

    private ContactExpandableBinding(@NonNull final ExpandableContainer rootView,
            @NonNull final ContactView contactView,
            @NonNull final ExpandableLayout expandableLayout,
            @NonNull final SmallSectionHeaderView sectionHeaderView,
            @NonNull final ExpandableContainer view) {
        this.rootView = rootView;
        this.contactView = contactView;
        this.expandableLayout = expandableLayout;
        this.sectionHeaderView = sectionHeaderView;
        this.view = view;
    }

    @NonNull
    @Override
    public ExpandableContainer getRoot() {
        return rootView;
    }

    /**
     * Searches contact_view, expandableLayout and section_header_view in that order, storing each
     * id first so that a null result leaves it ready for the error message.
     */
    @NonNull
    public static ContactExpandableBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.contact_view;
            ContactView contactView = ViewBindings.findChildViewById(rootView, id);
            if (contactView == null) {
                break missingId;
            }
            // This id is spelled expandableLayout in camel case, unlike the snake_case ids around
            // it. It must match the id in the layout exactly.
            id = ResourceIds.expandableLayout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }
            id = ResourceIds.section_header_view;
            SmallSectionHeaderView sectionHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderView == null) {
                break missingId;
            }
            // The root is cast only after all three children were found. A root that is not an
            // ExpandableContainer throws ClassCastException here.
            ExpandableContainer expandableContainer = (ExpandableContainer) rootView;

            // Both rootView and view receive the same cast root.
            return new ContactExpandableBinding((ExpandableContainer) rootView, contactView,
                    expandableLayout, sectionHeaderView, expandableContainer);
        }
        // Example: if section_header_view is absent, id holds it and the thrown message names it,
        // even though contact_view and expandableLayout were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContactExpandableBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // The layout is inflated detached, using parent for layout parameters, and attached only
        // when addToParent is true.
        View root = inflater.inflate(LayoutIds.contact_expandable, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return ContactExpandableBinding.bind(root);
    }
}
