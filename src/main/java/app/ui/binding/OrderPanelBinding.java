/*
 * Binds a LinearLayout panel that includes a nested layout plus an icon, a title and a subtitle.
 * bind finds the included layout's root by ResourceIds.panelIncluded, hands it to
 * TitleTextBinding.bind and stores the result as includedPanel, then searches the remaining three
 * ids. There is no inflate method here, so a caller must already have the view tree and pass its
 * root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class OrderPanelBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Nested binding for the included layout; that layout's views are reached through this object,
     * not as fields of this class.
     */
    public final TitleTextBinding includedPanel;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    private OrderPanelBinding(LinearLayout root, TitleTextBinding includedPanel, ImageView icon, TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.includedPanel = includedPanel;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderPanelBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = ResourceIds.panelIncluded;
            // Only the included layout's root is found here; its own children are resolved by
            // TitleTextBinding.bind below.
            View includedPanelView = ViewBindings.findChildViewById(view, id);
            if (includedPanelView == null) {
                break missingId;
            }

            // This runs before the icon, title and subtitle lookups, so anything
            // TitleTextBinding.bind throws surfaces before those views are checked.
            TitleTextBinding includedPanel = TitleTextBinding.bind(includedPanelView);

            id = ResourceIds.panelIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.panelTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.panelSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, else ClassCastException.
            return new OrderPanelBinding((LinearLayout) view, includedPanel, icon, titleText, subtitleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
