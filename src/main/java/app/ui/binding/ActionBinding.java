/*
 * Holds typed references to the views of one inflated layout: a title text, an icon image, an
 * action button and a second text, all under a LinearLayout root. inflate builds the view tree
 * from a layout resource and hands it to bind, which looks up each child by resource ID in a fixed
 * order and builds the holder only when every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnAction;
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView twNotificationNoAppAlert;

    private ActionBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvTitle,
        @NonNull ImageView ivNotification,
        @NonNull Button btnAction,
        @NonNull TextView twNotificationNoAppAlert
    ) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivNotification = ivNotification;
        this.tvTitle = tvTitle;
        this.twNotificationNoAppAlert = twNotificationNoAppAlert;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that fit it, and
        // the view is attached by the addView below, so a true attachToParent needs a non-null
        // parent.
        View view = inflater.inflate(ResourceIds2.actionLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActionBinding.bind(view);
    }

    @NonNull
    public static ActionBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup just tried, so if the title is found but the icon is not,
        // id is ResourceIds.ivIcon when the exception is built.
        int id = ResourceIds.actionTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = ResourceIds.ivIcon;
            ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
            if (ivNotification != null) {
                id = ResourceIds.btnAction;
                Button btnAction = ViewBindings.findChildViewById(rootView, id);
                if (btnAction != null) {
                    id = ResourceIds.tvText;
                    TextView twNotificationNoAppAlert = ViewBindings.findChildViewById(rootView, id);
                    if (twNotificationNoAppAlert != null) {
                        // The root must itself be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new ActionBinding((LinearLayout) rootView, tvTitle, ivNotification,
                            btnAction, twNotificationNoAppAlert);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
