/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent and exposes the
 * required LinkableTextView. The binding's root is that parent rather than a view of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.views.LinkableTextView;

public final class LinkableTextBinding implements ViewBinding {
    @NonNull
    public final LinkableTextView linkText;

    @NonNull
    private final View root;

    private LinkableTextBinding(@NonNull View root, @NonNull LinkableTextView linkText) {
        this.root = root;
        this.linkText = linkText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinkableTextBinding bind(@NonNull View rootView) {
        // The search covers every descendant of rootView. With a parent as the root, it can match
        // a view with this ID that was already in parent before inflation.
        int id = ResourceIds.linkable_text;
        LinkableTextView linkText = ViewBindings.findChildViewById(rootView, id);
        if (linkText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LinkableTextBinding(rootView, linkText);
    }

    @NonNull
    public static LinkableTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because parent is needed both as the inflation target and as the root
        // that is passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // the layout is merged into the parent, which becomes the root
        inflater.inflate(LayoutIds.linkable_text, parent);
        return bind(parent);
    }
}
