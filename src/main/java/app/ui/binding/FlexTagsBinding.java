/*
 * Holds a LinearLayout root together with a FlexboxLayout for tags and a text label. bind resolves
 * the flexbox first and the label second, so when both are absent the error names the flexbox id.
 * inflate only creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import res.LayoutIds;
import app.res.ResourceIds;

public final class FlexTagsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FlexboxLayout tagsContainer;

    @NonNull
    public final TextView label;

    private FlexTagsBinding(@NonNull LinearLayout root,
            @NonNull FlexboxLayout tagsContainer, @NonNull TextView label) {
        this.root = root;
        this.tagsContainer = tagsContainer;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FlexTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachment, if requested, happens on the
        // next lines and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.resIdFlexTags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexTagsBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still set to the lookup that failed.
        missingId: {
            id = ResourceIds.resIdTagsContainer;
            FlexboxLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagsContainer == null) {
                break missingId;
            }

            // The label is found under the shared resIdLabel constant, so in this layout the view
            // under it must be a TextView.
            id = ResourceIds.resIdLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Casting requires a LinearLayout root, or ClassCastException is thrown.
            return new FlexTagsBinding((LinearLayout) rootView, tagsContainer, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
