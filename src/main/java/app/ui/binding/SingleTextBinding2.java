/*
 * Binds a layout that consists of a single TextView, using the root itself as the one exposed
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final TextView text;

    @NonNull
    private final TextView root;

    private SingleTextBinding2(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming the argument. No child lookup is
        // needed because the root is the bound view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView view = (TextView) rootView;
        // The same TextView fills both root and text, so getRoot and text return one object. A
        // root that is not a TextView fails the cast above.
        return new SingleTextBinding2(view, view);
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
