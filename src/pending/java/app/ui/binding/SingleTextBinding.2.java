package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;

/**
 * The whole single_text layout is one TextView, so rootView and view are the same object and no
 * child lookup is needed.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView view;

    private SingleTextBinding(@NonNull final TextView rootView, @NonNull final TextView view) {
        this.rootView = rootView;
        this.view = view;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // A null root fails here with an exception naming rootView. A root that is not a TextView
        // fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SingleTextBinding((TextView) rootView, (TextView) rootView);
        }
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        View root = inflater.inflate(LayoutIds.single_text, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return SingleTextBinding.bind(root);
    }
}
