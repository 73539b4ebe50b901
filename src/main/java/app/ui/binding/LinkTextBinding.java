/*
 * Wraps a FrameLayout that contains one linkable text view, exposing that view as linkText. bind
 * performs the single lookup and throws naming linkText if it is missing. inflate inflates
 * LayoutIds.linkText detached, optionally attaches it, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class LinkTextBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinkableTextView linkText;

    private LinkTextBinding(FrameLayout frameLayout, LinkableTextView linkableTextView) {
        this.rootView = frameLayout;
        this.linkText = linkableTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LinkTextBinding bind(View view) {
        int id = ResourceIds.linkText;
        LinkableTextView linkableTextView = (LinkableTextView) ViewBindings.findChildViewById(view, id);
        if (linkableTextView != null) {
            // The root is cast only after the child is found, so a wrong root type shows up as
            // ClassCastException rather than the missing-view message.
            return new LinkTextBinding((FrameLayout) view, linkableTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LinkTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.linkText, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
