/*
 * Carries a height in dp as a list item; equals and hashCode use only that height, so two spacers
 * of the same height compare equal.
 */
package app.order.diff;

import ru.mibetec.base.ui.adapter.ListItem;

public final class SpaceViewItem extends ListItem {

    private final int heightDp;

    public SpaceViewItem(int heightDp) {
        this.heightDp = heightDp;
    }

    public final int getHeightDp() {
        return heightDp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpaceViewItem)) return false;
        SpaceViewItem castOther = (SpaceViewItem) other;
        return heightDp == castOther.heightDp;
    }

    @Override
    public int hashCode() {
        // Using the height as the hash keeps hashCode consistent with equals.
        return heightDp;
    }

    @Override
    public String toString() {
        return String.format("SpaceViewItem(heightDp=%s)", new Object[]{heightDp});
    }
}
