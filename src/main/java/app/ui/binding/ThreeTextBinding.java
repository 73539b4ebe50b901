/*
 * Binds a FrameLayout-rooted layout holding three TextViews, found by resource ID in first,
 * second, third order. bind throws naming the first missing ID, and inflate creates the layout and
 * binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    private final FrameLayout root;

    /**
     * All three text parameters share a type, so their order must match the call in bind or the
     * fields point at the wrong views.
     */
    private ThreeTextBinding(@NonNull FrameLayout root, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. If only the third TextView is absent, the first two are
        // found and the message names the third view's ID.
        int id = ResourceIds.three_text_first;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.three_text_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = ResourceIds.three_text_third;
                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    // The FrameLayout cast comes last, so a missing child is reported before a
                    // wrong root class.
                    return new ThreeTextBinding((FrameLayout) rootView, firstText, secondText, thirdText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
