/*
 * Holds typed references to every view of the button-form layout, including a nested row binding
 * for the panel. bind searches the given view for nine children in a fixed order and casts the
 * root only after the first seven are found. It either returns a complete binding or throws naming
 * the first missing id. inflate produces the view from LayoutIds.buttonForm and routes it through
 * bind, so both entry points share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import ru.mibetec.base.ui.base.BaseLinearLayout;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ButtonFormBinding implements ViewBinding {
    private final BaseLinearLayout rootView;
    public final Button actionButton;
    /**
     * Same object as rootView: bind passes the cast root for both constructor arguments.
     */
    public final BaseLinearLayout contentLayout;
    public final FrameLayout firstFrame;
    public final TextView firstText;
    public final ProgressBar progressBar;
    public final FrameLayout secondFrame;
    public final TextView secondText;
    public final ButtonPlus primaryButton;
    public final ButtonPlus secondaryButton;
    /**
     * Built by passing the panel view to ImageButtonRowBinding.bind rather than stored as a raw
     * view.
     */
    public final ImageButtonRowBinding panel;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order, so
     * positions must be matched carefully when adding a view.
     */
    private ButtonFormBinding(BaseLinearLayout baseLinearLayout, ButtonPlus buttonPlus, FrameLayout frameLayout, ProgressBar progressBar, FrameLayout frameLayout2, TextView textView, Button button, TextView textView2, BaseLinearLayout baseLinearLayout2, ButtonPlus buttonPlus2, ImageButtonRowBinding imageButtonRowBinding) {
        this.rootView = baseLinearLayout;
        this.primaryButton = buttonPlus;
        this.firstFrame = frameLayout;
        this.progressBar = progressBar;
        this.secondFrame = frameLayout2;
        this.firstText = textView;
        this.actionButton = button;
        this.secondText = textView2;
        this.contentLayout = baseLinearLayout2;
        this.secondaryButton = buttonPlus2;
        this.panel = imageButtonRowBinding;
    }

    @Override
    public BaseLinearLayout getRoot() {
        return this.rootView;
    }

    public static ButtonFormBinding bind(View view) {
        // Each step overwrites id before its lookup. For example, if the primary button, first
        // frame and progress bar exist but the second frame does not, id still equals
        // formSecondFrame when the throw runs, and the message names that resource.
        int id = ResourceIds.formPrimaryButton;
        ButtonPlus buttonPlus = (ButtonPlus) ViewBindings.findChildViewById(view, id);
        if (buttonPlus != null) {
            id = ResourceIds.formFirstFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = ResourceIds.formProgress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = ResourceIds.formSecondFrame;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout2 != null) {
                        id = ResourceIds.formFirstText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = ResourceIds.formActionButton;
                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                            if (button != null) {
                                id = ResourceIds.formSecondText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    // The root cast comes only after seven children are found. A
                                    // layout with the wrong root type and a missing child
                                    // therefore reports the missing child rather than a
                                    // ClassCastException.
                                    BaseLinearLayout baseLinearLayout = (BaseLinearLayout) view;
                                    id = ResourceIds.formSecondaryButton;
                                    ButtonPlus buttonPlus2 = (ButtonPlus) ViewBindings.findChildViewById(view, id);
                                    if (buttonPlus2 != null) {
                                        id = ResourceIds.formPanel;
                                        View panelView = ViewBindings.findChildViewById(view, id);
                                        if (panelView != null) {
                                            return new ButtonFormBinding(baseLinearLayout, buttonPlus, frameLayout, progressBar, frameLayout2, textView, button, textView2, baseLinearLayout, buttonPlus2, ImageButtonRowBinding.bind(panelView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated with attach false so bind gets the layout root itself. When z is true
     * it is then added to viewGroup, which must not be null in that case.
     */
    public static ButtonFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.buttonForm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
