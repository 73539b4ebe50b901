/*
 * Binds a layout whose root is itself a TextView, so no child lookup is done. inflate creates the
 * view, attaches it when asked and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class SingleTextBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView labelText;

    /**
     * The same TextView again, under the name the single_text layout's other binding gave it.
     */
    public final TextView view;

    /**
     * All three fields end up as the same TextView object.
     */
    private SingleTextBinding(TextView rootView, TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.view = labelText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SingleTextBinding bind(View rootView) {
        if (rootView != null) {
            // A root that is not a TextView throws ClassCastException; a null root was already
            // rejected above with a NullPointerException.
            TextView labelText = (TextView) rootView;
            return new SingleTextBinding(labelText, labelText);
        }
        throw new NullPointerException("rootView");
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
