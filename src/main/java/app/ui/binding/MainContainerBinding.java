/*
 * Gives typed access to the views of a FrameLayout-rooted main screen: an avatar image, a header,
 * a bottom panel, a content frame, a RecyclerView and a FragmentContainerView. bind resolves them
 * by resource ID in that order, each lookup nested in the success of the previous one. It returns
 * a binding only when all six are found; otherwise the exception names the first missing ID.
 * inflate creates the layout under parent without attaching it, optionally adds it, then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;

public final class MainContainerBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final BottomPanel bottomPanel;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The binding only references this FragmentContainerView; it adds and manages no fragments
     * itself.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final FrameLayout root;

    /**
     * contentFrame and root are both FrameLayouts, so the compiler accepts them in either
     * position. bind passes the cast root first.
     */
    private MainContainerBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout headerLayout, @NonNull BottomPanel bottomPanel, @NonNull FrameLayout contentFrame, @NonNull RecyclerView recyclerView, @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.bottomPanel = bottomPanel;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainContainerBinding bind(@NonNull View rootView) {
        // A missing avatar stops the chain at once with id still set to the avatar ID, so none of
        // the later views are looked up.
        int id = ResourceIds.main_avatar;
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = ResourceIds.main_header;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = ResourceIds.main_bottom_panel;
                BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
                if (bottomPanel != null) {
                    id = ResourceIds.main_content_frame;
                    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                    if (contentFrame != null) {
                        id = ResourceIds.main_recycler;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ResourceIds.main_fragment_container;
                            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                            if (fragmentContainer != null) {
                                // The root cast comes only after all six lookups succeed, so a
                                // missing child is always reported before a root of the wrong
                                // class.
                                return new MainContainerBinding((FrameLayout) rootView, avatarImage, headerLayout, bottomPanel, contentFrame, recyclerView, fragmentContainer);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName makes the message readable. An ID unknown to these resources would
        // instead make this call throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.main_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
