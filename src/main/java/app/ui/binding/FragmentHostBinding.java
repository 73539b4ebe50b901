/*
 * Finds an image view and a fragment container under a ConstraintLayout root and keeps them as
 * fields for direct access. inflate creates the layout, optionally attaches it to a parent and
 * hands it to bind. bind checks that both views exist before the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class FragmentHostBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView photoImage;

    public final FragmentContainerView fragmentContainer;

    private FragmentHostBinding(ConstraintLayout root, AppCompatImageView photoImage,
            FragmentContainerView fragmentContainer) {
        this.root = root;
        this.photoImage = photoImage;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentHostBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order and id is updated before each one, so the exception
            // below reports the first view that is absent.
            id = ResourceIds.photoImage;
            AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage != null) {
                id = ResourceIds.fragmentContainer;
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    // The root is cast only after both children are found; a root that is not a
                    // ConstraintLayout then fails with ClassCastException.
                    return new FragmentHostBinding((ConstraintLayout) rootView, photoImage, fragmentContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. The view is added by hand only when asked, so parent may be null only if
        // attachToParent is false.
        View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
