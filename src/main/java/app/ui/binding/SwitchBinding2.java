/*
 * Binds a row with a divider, a switch title, a switch and a text view under a ConstraintLayout
 * root. bind finds each child in turn and builds the holder once all four exist, and inflate
 * creates the tree and reuses bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SwitchBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so any view class with the divider ID satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView switchTitle;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final TextView tvText;

    private SwitchBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull View divider,
        @NonNull TextView switchTitle,
        @NonNull SwitchCompat switchView,
        @NonNull TextView tvText
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.switchTitle = switchTitle;
        this.switchView = switchView;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.switchLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SwitchBinding2.bind(view);
    }

    @NonNull
    public static SwitchBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ResourceIds.switchTitle;
            TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchTitle != null) {
                id = ResourceIds.switchView;
                SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
                if (switchView != null) {
                    // tvText is found under ResourceIds.tvTitle, so the layout must give that view
                    // the tvTitle ID.
                    id = ResourceIds.tvTitle;
                    TextView tvText = ViewBindings.findChildViewById(rootView, id);
                    if (tvText != null) {
                        // The root must be a ConstraintLayout for this cast, matching getRoot's
                        // return type.
                        return new SwitchBinding2((ConstraintLayout) rootView, divider, switchTitle, switchView, tvText);
                    }
                }
            }
        }
        // With the divider, title and switch found but the text absent, id is ResourceIds.tvTitle
        // and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
