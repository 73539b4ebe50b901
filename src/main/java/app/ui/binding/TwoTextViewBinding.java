/*
 * Binds a LinearLayout-rooted layout with two TextViews, looked up by resource ID first, then
 * second. bind fails with the name of the missing ID, and inflate builds the layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TwoTextViewBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    private final LinearLayout root;

    private TwoTextViewBinding(@NonNull LinearLayout root, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextViewBinding bind(@NonNull View rootView) {
        // If the first TextView is absent, the second is never searched and the exception names
        // the first view's ID.
        int id = ResourceIds.two_text_first;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.two_text_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                // The cast waits until both views exist; a root that is not a LinearLayout raises
                // ClassCastException here.
                return new TwoTextViewBinding((LinearLayout) rootView, firstText, secondText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params while attachToRoot stays false. addView below attaches
        // the view only when asked.
        View root = inflater.inflate(LayoutIds.two_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
