/*
 * Binds a layout that is a single TextView, exposing it both as the root and as tvText, with no
 * child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class TextOnlyBinding2 implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * The same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final TextView tvText;

    private TextOnlyBinding2(
        @NonNull TextView rootView,
        @NonNull TextView tvText
    ) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.textOnlyLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TextOnlyBinding2.bind(view);
    }

    @NonNull
    public static TextOnlyBinding2 bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView; a root that is not a
        // TextView fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the text view.
        return new TextOnlyBinding2((TextView) rootView, (TextView) rootView);
    }
}
