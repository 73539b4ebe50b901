/*
 * Base type for adapter list rows; view type defaults to 0.
 */
package ru.mibetec.base.ui.adapter;

public abstract class ListItem {

    public int getItemViewType() {
        return 0;
    }
}
