/*
 * Binds the fragment-link layout: a LinearLayout root holding a fragment container and a linkable
 * text view. bind looks both up under the given view and throws naming the first missing id.
 * Otherwise it casts the root and stores it twice, once as rootView and once as footerLayout.
 * inflate feeds a freshly inflated tree through the same bind path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class FragmentLinkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FragmentContainerView fragmentContainer;
    /**
     * Not a separate child: it references the root layout itself.
     */
    public final LinearLayout footerLayout;
    public final LinkableTextView linkText;

    private FragmentLinkBinding(LinearLayout linearLayout, FragmentContainerView fragmentContainerView, LinkableTextView linkableTextView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.fragmentContainer = fragmentContainerView;
        this.linkText = linkableTextView;
        this.footerLayout = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLinkBinding bind(View view) {
        int id = ResourceIds.linkFragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            // id is reassigned before this lookup so that a missing text view, not the container,
            // is named in the exception.
            id = ResourceIds.fragmentLinkText;
            LinkableTextView linkableTextView = (LinkableTextView) ViewBindings.findChildViewById(view, id);
            if (linkableTextView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                return new FragmentLinkBinding(linearLayout, fragmentContainerView, linkableTextView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is true, viewGroup must be non-null, since addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentLink, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
