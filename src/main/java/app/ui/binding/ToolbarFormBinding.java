/*
 * Binds a form screen whose LinearLayout root holds a bar, a title and a header, a logo, email and
 * password fields with their text-input wrappers, a progress bar, two ButtonPlus buttons, error
 * and status texts, a hint and a RecyclerView list. inflate builds the layout, optionally attaches
 * it to a parent and passes it to bind. bind looks up the eighteen children one at a time in a
 * fixed order and builds the binding only when every lookup returns a view, so callers can use
 * every field without null checks. The first absent view stops the chain, and its resource name
 * goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.ButtonPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ToolbarFormBinding implements ViewBinding {
    /**
     * The cast root; it is not looked up by id, so it is the only view field that bind does not
     * check for absence.
     */
    private final LinearLayout root;

    /**
     * Found first, so a layout lacking it reports this id before any other.
     */
    public final ActivityBar activityBar;

    public final TextView titleView;

    public final LinearLayout headerLayout;

    public final ImageView logoImage;

    /**
     * emailLayout and emailInput come from separate ids; the EditText is looked up on its own
     * rather than read from the wrapper.
     */
    public final TextInputLayout emailLayout;

    public final EditText emailInput;

    /**
     * Typed ConstraintLayout, while header and footer are LinearLayout; if the layout changes
     * these containers' types, this must change too, or the assignment in bind throws
     * ClassCastException.
     */
    public final ConstraintLayout contentLayout;

    public final LinearLayout footerLayout;

    /**
     * Resolved by formProgress, which is distinct from the progress id other bindings use.
     */
    public final ProgressBar progressBar;

    /**
     * submitButton and actionButton are both ButtonPlus but resolve through different ids,
     * submitButton and formActionButton.
     */
    public final ButtonPlus submitButton;

    public final ImageView iconImage;

    public final TextInputLayout passwordLayout;

    /**
     * Declared EditText, so any view of that type or a subclass found under passwordInput binds.
     */
    public final EditText passwordInput;

    public final TextView errorText;

    /**
     * Only the list view itself; no adapter or layout manager is set in this class.
     */
    public final RecyclerView itemsList;

    public final ButtonPlus actionButton;

    public final TextView statusText;

    /**
     * Shares the hintText id with TwoTextFrameBinding's second text.
     */
    public final TextView hintText;

    /**
     * Parameter order matches the field order and the argument order in bind; swapping two of the
     * same type, such as the two EditTexts, would compile and bind the wrong views.
     */
    private ToolbarFormBinding(LinearLayout root, ActivityBar activityBar, TextView titleView,
            LinearLayout headerLayout, ImageView logoImage, TextInputLayout emailLayout,
            EditText emailInput, ConstraintLayout contentLayout, LinearLayout footerLayout,
            ProgressBar progressBar, ButtonPlus submitButton, ImageView iconImage,
            TextInputLayout passwordLayout, EditText passwordInput, TextView errorText,
            RecyclerView itemsList, ButtonPlus actionButton, TextView statusText,
            TextView hintText) {
        this.root = root;
        this.activityBar = activityBar;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.itemsList = itemsList;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.hintText = hintText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each step assigns id before its lookup, so when a lookup fails, the throw at the end still
     * holds that step's id.
     */
    public static ToolbarFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.activityBar;
            ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
            if (activityBar != null) {
                id = ResourceIds.formTitle;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.formHeader;
                    LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = ResourceIds.formLogo;
                        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                        if (logoImage != null) {
                            // emailLayout is checked before emailInput, so if both are absent, the
                            // message names the layout.
                            id = ResourceIds.emailLayout;
                            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                            if (emailLayout != null) {
                                id = ResourceIds.emailInput;
                                EditText emailInput = ViewBindings.findChildViewById(rootView, id);
                                if (emailInput != null) {
                                    id = ResourceIds.formContent;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = ResourceIds.formFooter;
                                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (footerLayout != null) {
                                            // Worked case: all views through footerLayout present
                                            // and formProgress missing gives a message with the
                                            // resource name of formProgress; submitButton and the
                                            // later views are never searched.
                                            id = ResourceIds.formProgress;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar != null) {
                                                id = ResourceIds.submitButton;
                                                ButtonPlus submitButton = ViewBindings.findChildViewById(rootView, id);
                                                if (submitButton != null) {
                                                    id = ResourceIds.formIcon;
                                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconImage != null) {
                                                        // The password wrapper and field follow the icon,
                                                        // with the same ordering rule as the email pair
                                                        // above.
                                                        id = ResourceIds.passwordLayout;
                                                        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (passwordLayout != null) {
                                                            id = ResourceIds.passwordInput;
                                                            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                                                            if (passwordInput != null) {
                                                                id = ResourceIds.errorText;
                                                                TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                                                if (errorText != null) {
                                                                    id = ResourceIds.itemsList;
                                                                    RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
                                                                    if (itemsList != null) {
                                                                        id = ResourceIds.formActionButton;
                                                                        ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                        if (actionButton != null) {
                                                                            id = ResourceIds.statusText;
                                                                            TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (statusText != null) {
                                                                                id = ResourceIds.hintText;
                                                                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (hintText != null) {
                                                                                    // Reached only when all eighteen lookups returned
                                                                                    // views; the root cast to LinearLayout happens last
                                                                                    // and throws ClassCastException for another root
                                                                                    // type.
                                                                                    return new ToolbarFormBinding((LinearLayout) rootView, activityBar, titleView, headerLayout, logoImage, emailLayout, emailInput, contentLayout, footerLayout, progressBar, submitButton, iconImage, passwordLayout, passwordInput, errorText, itemsList, actionButton, statusText, hintText);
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
        // One throw serves every failed lookup, because control falls out of the nested ifs to
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ToolbarFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. It is not touched when attachToParent is false and
        // must be non-null when it is true.
        View root = inflater.inflate(LayoutIds.toolbarForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
