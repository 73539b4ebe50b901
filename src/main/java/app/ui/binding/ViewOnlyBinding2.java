/*
 * Wraps a layout whose root is the only view of interest, exposing it both as root and as content
 * without any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class ViewOnlyBinding2 implements ViewBinding {
    @NonNull
    public final View content;

    @NonNull
    private final View root;

    private ViewOnlyBinding2(@NonNull View root, @NonNull View content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOnlyBinding2 bind(@NonNull View rootView) {
        // The explicit check makes a null root fail here, with the argument's name in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No cast is needed because both fields are typed View, so any inflated root is accepted
        // as it is.
        return new ViewOnlyBinding2(rootView, rootView);
    }

    @NonNull
    public static ViewOnlyBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
