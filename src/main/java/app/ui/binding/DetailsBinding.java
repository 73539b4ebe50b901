/*
 * Binds a details layout of one image and five text views under a LinearLayout root. bind resolves
 * the image first and then the texts from one to five, each only after the one before it was
 * found, and builds the holder from all six. inflate produces the view tree from a layout resource
 * and delegates to bind, so a layout missing any of these IDs fails when the binding is created,
 * not when a field is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class DetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView detailsImage;
    @NonNull
    public final TextView detailsTextItemFive;
    @NonNull
    public final TextView detailsTextItemFour;
    @NonNull
    public final TextView detailsTextItemOne;
    @NonNull
    public final TextView detailsTextItemThree;
    @NonNull
    public final TextView detailsTextItemTwo;

    /**
     * Unlike the field declarations, the constructor takes the texts in one-to-five order, and
     * bind passes them in that same order.
     */
    private DetailsBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView detailsImage,
        @NonNull TextView detailsTextItemOne,
        @NonNull TextView detailsTextItemTwo,
        @NonNull TextView detailsTextItemThree,
        @NonNull TextView detailsTextItemFour,
        @NonNull TextView detailsTextItemFive
    ) {
        this.rootView = rootView;
        this.detailsImage = detailsImage;
        this.detailsTextItemOne = detailsTextItemOne;
        this.detailsTextItemTwo = detailsTextItemTwo;
        this.detailsTextItemThree = detailsTextItemThree;
        this.detailsTextItemFour = detailsTextItemFour;
        this.detailsTextItemFive = detailsTextItemFive;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.detailsLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DetailsBinding.bind(view);
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // The lookups short-circuit: once a view is missing, the later ones are never searched.
        int id = ResourceIds.detailsImage;
        ImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
        if (detailsImage != null) {
            id = ResourceIds.detailsTextItemOne;
            TextView detailsTextItemOne = ViewBindings.findChildViewById(rootView, id);
            if (detailsTextItemOne != null) {
                id = ResourceIds.detailsTextItemTwo;
                TextView detailsTextItemTwo = ViewBindings.findChildViewById(rootView, id);
                if (detailsTextItemTwo != null) {
                    id = ResourceIds.detailsTextItemThree;
                    TextView detailsTextItemThree = ViewBindings.findChildViewById(rootView, id);
                    if (detailsTextItemThree != null) {
                        id = ResourceIds.detailsTextItemFour;
                        TextView detailsTextItemFour = ViewBindings.findChildViewById(rootView, id);
                        if (detailsTextItemFour != null) {
                            id = ResourceIds.detailsTextItemFive;
                            TextView detailsTextItemFive = ViewBindings.findChildViewById(rootView, id);
                            if (detailsTextItemFive != null) {
                                // The cast succeeds only for a LinearLayout root; another root
                                // type throws ClassCastException even when all children are
                                // present.
                                return new DetailsBinding((LinearLayout) rootView, detailsImage,
                                    detailsTextItemOne, detailsTextItemTwo, detailsTextItemThree,
                                    detailsTextItemFour, detailsTextItemFive);
                            }
                        }
                    }
                }
            }
        }
        // If the image and texts one and two exist but three does not, id is
        // ResourceIds.detailsTextItemThree and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
