/*
 * Binds a titled list layout: a RecyclerView and a title text under a LinearLayout root. bind
 * finds the list and then the title, and inflate builds the tree before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Filled from the view with the shared ResourceIds.recyclerView ID.
     */
    @NonNull
    public final RecyclerView editContactsList;
    @NonNull
    public final TextView editContactsListTitle;

    private RecyclerBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView editContactsList,
        @NonNull TextView editContactsListTitle
    ) {
        this.rootView = rootView;
        this.editContactsList = editContactsList;
        this.editContactsListTitle = editContactsListTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RecyclerBinding.bind(view);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // The list is searched first, so it is the one named when both views are missing.
        int id = ResourceIds.recyclerView;
        RecyclerView editContactsList = ViewBindings.findChildViewById(rootView, id);
        if (editContactsList != null) {
            id = ResourceIds.editContactsListTitle;
            TextView editContactsListTitle = ViewBindings.findChildViewById(rootView, id);
            if (editContactsListTitle != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return new RecyclerBinding((LinearLayout) rootView, editContactsList, editContactsListTitle);
            }
        }
        // id equals ResourceIds.editContactsListTitle only when the list was found and the title
        // was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
