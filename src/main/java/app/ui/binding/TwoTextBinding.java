/*
 * Binds a layout of two text views under a LinearLayout root, found by the first-text and
 * second-text IDs. inflate builds the tree and calls bind, which returns the holder only when both
 * texts exist.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * tvText1 maps to ResourceIds.firstText and tvText2 maps to ResourceIds.secondText.
     */
    @NonNull
    public final TextView tvText1;
    @NonNull
    public final TextView tvText2;

    private TwoTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvText1,
        @NonNull TextView tvText2
    ) {
        this.rootView = rootView;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater compute layout parameters
        // for it, and the view is added only when attachToParent is true.
        View view = inflater.inflate(ResourceIds2.twoTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TwoTextBinding.bind(view);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        int id = ResourceIds.firstText;
        TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
        if (tvText1 != null) {
            id = ResourceIds.secondText;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 != null) {
                return new TwoTextBinding((LinearLayout) rootView, tvText1, tvText2);
            }
        }
        // id names the first text if it was missing, and the second text otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
