/*
 * Gives typed access to every required view of a full-screen form whose root is a FrameLayout.
 * These include a bottom panel, five buttons, three text views, three images, two progress bars,
 * an input field with its layout, a tag flexbox and a list. bind resolves the views one by one by
 * resource ID in a fixed order and returns a fully populated binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID. inflate creates the
 * layout, optionally attaches it to parent, then delegates to bind. root and bottomFrame end up as
 * the same FrameLayout instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.base.BaseConstraintLayout;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class FullScreenFormBinding implements ViewBinding {
    @NonNull
    public final BottomPanel bottomPanel;

    /**
     * Same object as root, because bind passes the root FrameLayout for both constructor
     * parameters. getRoot and this field therefore return one view.
     */
    @NonNull
    public final FrameLayout bottomFrame;

    /**
     * Found by ID among the root's descendants, so it is a different view from root and
     * bottomFrame.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * loadingBar and overlayBar are separate lookups with their own IDs. A layout that lacks
     * either one fails bind.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressBar overlayBar;

    /**
     * One of five Buttons here, along with secondary, action, cancel and primary. Because they
     * share a type, the constructor cannot catch a misplaced argument among them.
     */
    @NonNull
    public final Button footerButton;

    @NonNull
    public final ConstraintLayout container;

    /**
     * The generic lookup returns whatever type the assignment asks for. A view with this ID but
     * another class therefore fails with ClassCastException rather than counting as missing. The
     * same holds for every lookup in bind.
     */
    @NonNull
    public final BaseConstraintLayout baseLayout;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomTextInputLayout inputLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    /**
     * The inflated root view itself, cast to FrameLayout in bind. getRoot returns it to satisfy
     * ViewBinding.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ConstraintLayout emptyStateLayout;

    /**
     * Parameter order follows bind's lookup order rather than the field order, and root and
     * bottomFrame receive the same argument. Since many parameters share a type, keep the call in
     * bind aligned with this list when adding or removing a view.
     */
    private FullScreenFormBinding(@NonNull FrameLayout root, @NonNull BottomPanel bottomPanel, @NonNull ConstraintLayout container, @NonNull FlexboxLayout tagsLayout, @NonNull Button primaryButton, @NonNull EditText inputField, @NonNull CustomTextInputLayout inputLayout, @NonNull TextView titleText, @NonNull Button secondaryButton, @NonNull FrameLayout contentFrame, @NonNull TextView subtitleText, @NonNull BaseConstraintLayout baseLayout, @NonNull ProgressBar loadingBar, @NonNull ImageView icon, @NonNull ConstraintLayout emptyStateLayout, @NonNull Button actionButton, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView detailText, @NonNull RecyclerView listView, @NonNull Button footerButton, @NonNull FrameLayout bottomFrame, @NonNull Button cancelButton, @NonNull ProgressBar overlayBar) {
        this.root = root;
        this.bottomPanel = bottomPanel;
        this.container = container;
        this.tagsLayout = tagsLayout;
        this.primaryButton = primaryButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
        this.baseLayout = baseLayout;
        this.loadingBar = loadingBar;
        this.icon = icon;
        this.emptyStateLayout = emptyStateLayout;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.detailText = detailText;
        this.listView = listView;
        this.footerButton = footerButton;
        this.bottomFrame = bottomFrame;
        this.cancelButton = cancelButton;
        this.overlayBar = overlayBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FullScreenFormBinding bind(@NonNull View rootView) {
        // Each lookup sits inside the success branch of the one before it. Views are therefore
        // resolved strictly in this order, and the search stops at the first null.
        int id = ResourceIds.form_bottom_panel;
        BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
        if (bottomPanel != null) {
            id = ResourceIds.form_container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.form_tags;
                FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                if (tagsLayout != null) {
                    id = ResourceIds.form_primary_button;
                    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = ResourceIds.form_input_field;
                        EditText inputField = ViewBindings.findChildViewById(rootView, id);
                        if (inputField != null) {
                            id = ResourceIds.form_input_layout;
                            // The input layout and the EditText are looked up independently by
                            // their own IDs. bind does not check that one contains the other.
                            CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                            if (inputLayout != null) {
                                id = ResourceIds.form_title;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ResourceIds.form_secondary_button;
                                    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryButton != null) {
                                        id = ResourceIds.form_content_frame;
                                        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                                        if (contentFrame != null) {
                                            id = ResourceIds.form_subtitle;
                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleText != null) {
                                                id = ResourceIds.form_base_layout;
                                                // The library's BaseConstraintLayout is matched by
                                                // its own ID among the descendants, like any other
                                                // child. The root is never part of the search.
                                                BaseConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (baseLayout != null) {
                                                    id = ResourceIds.form_loading_bar;
                                                    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (loadingBar != null) {
                                                        id = ResourceIds.form_icon;
                                                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                                                        if (icon != null) {
                                                            id = ResourceIds.form_empty_state;
                                                            ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (emptyStateLayout != null) {
                                                                id = ResourceIds.form_action_button;
                                                                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (actionButton != null) {
                                                                    id = ResourceIds.form_left_icon;
                                                                    ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (leftIcon != null) {
                                                                        id = ResourceIds.form_right_icon;
                                                                        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rightIcon != null) {
                                                                            id = ResourceIds.form_detail;
                                                                            TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailText != null) {
                                                                                id = ResourceIds.form_list;
                                                                                // bind sets no adapter or layout manager on the
                                                                                // RecyclerView; it only stores the reference.
                                                                                RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (listView != null) {
                                                                                    id = ResourceIds.form_footer_button;
                                                                                    Button footerButton = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footerButton != null) {
                                                                                        // the root frame itself serves as the bottom frame
                                                                                        FrameLayout bottomFrame = (FrameLayout) rootView;
                                                                                        // The root cast above runs before the last two
                                                                                        // lookups. A root that is not a FrameLayout throws
                                                                                        // ClassCastException even when the cancel or overlay
                                                                                        // view is also missing, instead of the missing-view
                                                                                        // exception.
                                                                                        id = ResourceIds.form_cancel_button;
                                                                                        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (cancelButton != null) {
                                                                                            id = ResourceIds.form_overlay_bar;
                                                                                            ProgressBar overlayBar = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (overlayBar != null) {
                                                                                                // bottomFrame is passed twice, as root and as
                                                                                                // bottomFrame. The other arguments follow the lookup
                                                                                                // order above.
                                                                                                return new FullScreenFormBinding(bottomFrame, bottomPanel, container, tagsLayout, primaryButton, inputField, inputLayout, titleText, secondaryButton, contentFrame, subtitleText, baseLayout, loadingBar, icon, emptyStateLayout, actionButton, leftIcon, rightIcon, detailText, listView, footerButton, bottomFrame, cancelButton, overlayBar);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id holds that lookup's ID. For example,
        // a tree lacking only the cancel button passes twenty lookups and the cast, then the
        // message names the cancel button ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FullScreenFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent to build the root's layout
        // params. addView then attaches the root when the caller asks.
        View root = inflater.inflate(LayoutIds.full_screen_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a required view is missing, the exception is thrown
        // while the root is already in parent.
        return bind(root);
    }
}
