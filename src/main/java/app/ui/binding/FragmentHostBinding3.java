/*
 * Binds a FrameLayout-rooted layout holding two FragmentContainerView slots, a RelativeLayout
 * panel, a Button, a Space and an ImageButton. inflate produces the tree and passes it to bind.
 * bind checks the six children in a fixed order and builds the binding only if every one is
 * present. The id reported on failure is the first absent view in that order, from fragmentTop
 * down to imageButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class FragmentHostBinding3 implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FragmentContainerView fragmentTop;

    @NonNull
    public final FragmentContainerView fragmentBottom;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final Button button;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageButton imageButton;

    private FragmentHostBinding3(@NonNull FrameLayout root,
            @NonNull FragmentContainerView fragmentTop,
            @NonNull FragmentContainerView fragmentBottom, @NonNull RelativeLayout panel,
            @NonNull Button button, @NonNull Space spacer, @NonNull ImageButton imageButton) {
        this.root = root;
        this.fragmentTop = fragmentTop;
        this.fragmentBottom = fragmentBottom;
        this.panel = panel;
        this.button = button;
        this.spacer = spacer;
        this.imageButton = imageButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHostBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root even when a parent is given; that
        // root is what bind needs.
        View root = inflater.inflate(LayoutIds.resIdFragmentHost, parent, false);
        // A true flag with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding3 bind(@NonNull View rootView) {
        // Set before each lookup, so on failure it carries the id of the view that was not found.
        int id;
        // Every failed lookup breaks out here; the id variable is what turns the break into a
        // message naming the view.
        missingId: {
            // The two fragment slots are looked up as views only; no fragment is added to them
            // here.
            id = ResourceIds.resIdFragmentTop;
            FragmentContainerView fragmentTop = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTop == null) {
                break missingId;
            }

            id = ResourceIds.resIdFragmentBottom;
            FragmentContainerView fragmentBottom = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottom == null) {
                break missingId;
            }

            id = ResourceIds.resIdPanel;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = ResourceIds.resIdButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.resIdSpacer;
            // A Space is still a required view: a layout without it makes bind throw even though
            // it draws nothing.
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = ResourceIds.resIdImageButton;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            // Requires the root view to be a FrameLayout; the six children are passed in the order
            // the constructor lists them.
            return new FragmentHostBinding3((FrameLayout) rootView, fragmentTop, fragmentBottom,
                    panel, button, spacer, imageButton);
        }
        // For example, if the panel is missing, the third lookup breaks with id set to resIdPanel,
        // and the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
