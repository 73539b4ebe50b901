/*
 * Binds a profile details layout rooted in a LinearLayout and gives typed access to eleven
 * children: four TextViews (title, subtitle and two captions), an ImageView, four
 * PlainTextInputLayout fields, a Button and a FrameLayout. bind checks them in a fixed order and
 * builds the binding only if all are present. Otherwise it throws with the name of the first
 * missing id. inflate only creates the tree and delegates to bind, so both entry points share the
 * same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.views.PlainTextInputLayout;

public final class ProfileDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final PlainTextInputLayout inputOne;

    @NonNull
    public final PlainTextInputLayout inputTwo;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final PlainTextInputLayout inputThree;

    @NonNull
    public final PlainTextInputLayout inputFour;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final TextView captionOne;

    @NonNull
    public final TextView captionTwo;

    private ProfileDetailsBinding(@NonNull LinearLayout root, @NonNull TextView title,
            @NonNull ImageView icon, @NonNull PlainTextInputLayout inputOne,
            @NonNull PlainTextInputLayout inputTwo, @NonNull Button actionButton,
            @NonNull TextView subtitle, @NonNull PlainTextInputLayout inputThree,
            @NonNull PlainTextInputLayout inputFour, @NonNull FrameLayout imageFrame,
            @NonNull TextView captionOne, @NonNull TextView captionTwo) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.imageFrame = imageFrame;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root; the parent, if any,
        // only supplies layout params.
        View root = inflater.inflate(LayoutIds.resIdProfileDetails, parent, false);
        // A null parent with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDetailsBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; after a break it identifies the first absent
        // view.
        int id;
        missingId: {
            id = ResourceIds.resIdTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.resIdIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The input layouts are looked up as one and two here, then three and four after the
            // button and subtitle. This order decides which id is reported when several are
            // missing.
            id = ResourceIds.resIdInputOne;
            PlainTextInputLayout inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = ResourceIds.resIdInputTwo;
            PlainTextInputLayout inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = ResourceIds.resIdActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.resIdSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.resIdInputThree;
            PlainTextInputLayout inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = ResourceIds.resIdInputFour;
            PlainTextInputLayout inputFour = ViewBindings.findChildViewById(rootView, id);
            if (inputFour == null) {
                break missingId;
            }

            id = ResourceIds.resIdImageFrame;
            FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = ResourceIds.resIdCaptionOne;
            TextView captionOne = ViewBindings.findChildViewById(rootView, id);
            if (captionOne == null) {
                break missingId;
            }

            // The second caption is found under the shared resIdLabel constant, which other
            // bindings use for their own TextViews.
            id = ResourceIds.resIdLabel;
            TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
            if (captionTwo == null) {
                break missingId;
            }

            // All eleven children are known to be non-null here; the cast requires the root to be
            // a LinearLayout.
            return new ProfileDetailsBinding((LinearLayout) rootView, title, icon, inputOne,
                    inputTwo, actionButton, subtitle, inputThree, inputFour, imageFrame, captionOne,
                    captionTwo);
        }
        // For example, when inputThree is missing, six lookups succeed and the seventh breaks with
        // id equal to resIdInputThree. That id's resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
