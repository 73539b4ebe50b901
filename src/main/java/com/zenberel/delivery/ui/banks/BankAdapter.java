package com.zenberel.delivery.ui.banks;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.model.banks.local.Bank;

import java.util.List;

import ru.mibetec.base.utils.DimensionsKt;

/**
 * Spinner adapter over Bank items; the item at position 0 is a placeholder kept out of the open
 * drop-down list.
 */
public class BankAdapter extends ArrayAdapter {
    private final List items;

    public BankAdapter(Context context, List items) {
        super(context, ResourceIds2.spinnerItem, items);
        this.items = items;
        this.setDropDownViewResource(ResourceIds2.spinnerItem);
    }

    public List getItems() {
        return this.items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        parent.setVerticalScrollBarEnabled(false);
        // Row 0 gets a zero-height view, so it never appears as a choice in the open list.
        if (position == 0) {
            TextView dummy = new TextView(this.getContext());
            dummy.setHeight(0);
            return dummy;
        } else {
            // Passing null instead of convertView keeps a recycled zero-height placeholder from
            // being reused for a real bank row.
            return this.getView(position, null, parent);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null item skips the superclass inflation and gets a bare TextView, which gets empty
        // text below.
        TextView tv = (getItem(position) != null) ? (TextView) super.getView(position, convertView, parent) : new TextView(this.getContext());
        tv.setPadding(DimensionsKt.dpToPxRounded(parent.getContext(), 9), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
        tv.setTextColor(ru.mibetec.base.utils.ContextUtilsKt.getColorCompat(parent.getContext(), ColorIds.textColor));
        tv.setBackgroundColor(ru.mibetec.base.utils.ContextUtilsKt.getColorCompat(parent.getContext(), ColorIds.backgroundColor));

        Bank item = (Bank) this.getItem(position);
        if (item == null) {
            tv.setText("");
        } else {
            tv.setText(item.getLocalName());
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        return tv;
    }
}
