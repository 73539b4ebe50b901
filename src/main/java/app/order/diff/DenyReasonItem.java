package app.order.diff;

import ru.mibetec.base.ui.adapter.ListItem;

/**
 * The reason a denied order was denied, shown as the first row of the order details.
 */
public final class DenyReasonItem extends ListItem {
    private final String reason;

    public DenyReasonItem(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
