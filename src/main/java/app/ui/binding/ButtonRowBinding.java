/*
 * Gives typed access to the button_row layout: three buttons, a progress row, a status text and
 * icon, a progress bar and a second text. bind finds the eight children by id in a fixed order and
 * throws on the first one absent. inflate builds the layout, optionally attaches it and then
 * delegates to bind. Several ids searched here have names that differ from the fields they fill,
 * and some are shared with other layouts in this package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
    /**
     * Root of the row, typed as FrameLayout because bind casts the given view to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button addressAutocompleteRetry;

    @NonNull
    public final LinearLayout autocompleteProgress;

    @NonNull
    public final Button callButton;

    @NonNull
    public final TextView courierCourierHasCallButton;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final Button openCameraButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    private ButtonRowBinding(@NonNull final FrameLayout rootView,
            @NonNull final Button addressAutocompleteRetry,
            @NonNull final LinearLayout autocompleteProgress, @NonNull final Button callButton,
            @NonNull final TextView courierCourierHasCallButton, @NonNull final ImageView infoIcon,
            @NonNull final Button openCameraButton, @NonNull final ProgressBar progressBar,
            @NonNull final TextView progressText) {
        this.rootView = rootView;
        this.addressAutocompleteRetry = addressAutocompleteRetry;
        this.autocompleteProgress = autocompleteProgress;
        this.callButton = callButton;
        this.courierCourierHasCallButton = courierCourierHasCallButton;
        this.infoIcon = infoIcon;
        this.openCameraButton = openCameraButton;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Searches under rootView in the order the fields are declared. Each step records its id
     * before the search, so a failed search leaves the missing id in id for the error message.
     */
    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.address_autocomplete_retry;
            Button addressAutocompleteRetry = ViewBindings.findChildViewById(rootView, id);
            if (addressAutocompleteRetry == null) {
                break missingId;
            }
            // autocompleteProgress is a LinearLayout found under linear_layout.
            // LinearProgressBinding resolves its own linearLayout field from the same id.
            id = ResourceIds.linear_layout;
            LinearLayout autocompleteProgress = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteProgress == null) {
                break missingId;
            }
            id = ResourceIds.call_button;
            Button callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }
            // The text and icon fields use the status_text_view and status_icon ids, so the field
            // names do not match the ids searched.
            id = ResourceIds.status_text_view;
            TextView courierCourierHasCallButton = ViewBindings.findChildViewById(rootView, id);
            if (courierCourierHasCallButton == null) {
                break missingId;
            }
            id = ResourceIds.status_icon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }
            id = ResourceIds.open_camera_button;
            Button openCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (openCameraButton == null) {
                break missingId;
            }
            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // progressText comes from subtitle_text, an id that CheckBoxBinding,
            // ImageTwoTextBinding and LinearProgressBinding also resolve.
            id = ResourceIds.subtitle_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            // Reached only when all eight views were found. The FrameLayout cast is the last
            // check, and a root of another type fails here with ClassCastException.
            return new ButtonRowBinding((FrameLayout) rootView, addressAutocompleteRetry,
                    autocompleteProgress, callButton, courierCourierHasCallButton, infoIcon,
                    openCameraButton, progressBar, progressText);
        }
        // Example: if every view before progress_bar is present but progress_bar is not, id holds
        // progress_bar and the message names it. subtitle_text is never searched in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean addToParent) {
        // Inflated detached, with parent used only for layout parameters. The addToParent flag
        // then decides whether the root is attached.
        View root = inflater.inflate(LayoutIds.button_row, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return ButtonRowBinding.bind(root);
    }
}
